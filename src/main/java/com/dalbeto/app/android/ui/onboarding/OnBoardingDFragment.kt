/*
 * Fourth onboarding page, built from its own layout, title string and a single description string.
 */
package com.dalbeto.app.android.ui.onboarding

import com.dalbeto.app.android.R

class OnBoardingDFragment : OnBoardingPageFragment(
    R.layout.fragment_onboarding_d,
    R.string.onboarding_view4_title,
    R.string.onboarding_view4_content,
)
