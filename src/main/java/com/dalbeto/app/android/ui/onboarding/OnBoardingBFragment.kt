package com.dalbeto.app.android.ui.onboarding

import com.dalbeto.app.android.R

class OnBoardingBFragment : OnBoardingPageFragment(
    R.layout.fragment_onboarding_b,
    R.string.onboarding_view2_title,
    R.string.onboarding_view2_content_part_1,
    R.string.onboarding_view2_content_part_2,
)
