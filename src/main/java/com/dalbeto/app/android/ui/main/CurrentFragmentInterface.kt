/*
 * Contract through which an implementer receives the current MainFragment.
 */
package com.dalbeto.app.android.ui.main

interface CurrentFragmentInterface {

    fun setCurrentFragment(currentFragment: MainFragment)

}
