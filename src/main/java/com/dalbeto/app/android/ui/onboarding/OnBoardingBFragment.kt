package com.dalbeto.app.android.ui.onboarding

import com.dalbeto.app.android.R

class OnBoardingBFragment : OnBoardingPageFragment(
    R.layout.fragment_onboarding_b,
    R.string.onboarding_view2_title,
    // Part 2 has its own view in the layout (secondDescription).
    R.string.onboarding_view2_content_part_1,
)
