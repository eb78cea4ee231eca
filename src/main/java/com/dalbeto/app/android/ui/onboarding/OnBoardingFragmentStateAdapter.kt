/*
 * Supplies the onboarding pages to the ViewPager2, with a fixed count of 4 and one fragment type
 * per position.
 */
package com.dalbeto.app.android.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingFragmentStateAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 3 fall back to OnBoardingAFragment instead of failing.
        return when (position) {
            0 -> OnBoardingAFragment()
            1 -> OnBoardingBFragment()
            2 -> OnBoardingCFragment()
            3 -> OnBoardingDFragment()
            else -> OnBoardingAFragment()
        }
    }

}
