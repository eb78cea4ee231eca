/*
 * First onboarding page, built from its own layout, title string and a single description string.
 */
package com.dalbeto.app.android.ui.onboarding

import com.dalbeto.app.android.R

class OnBoardingAFragment : OnBoardingPageFragment(
    R.layout.fragment_onboarding_a,
    R.string.onboarding_view1_title,
    R.string.onboarding_view1_content,
)
