/*
 * Third onboarding page, built from its own layout, title string and a single description string.
 */
package com.dalbeto.app.android.ui.onboarding

import com.dalbeto.app.android.R

class OnBoardingCFragment : OnBoardingPageFragment(
    R.layout.fragment_onboarding_c,
    R.string.onboarding_view3_title,
    R.string.onboarding_view3_content,
)
