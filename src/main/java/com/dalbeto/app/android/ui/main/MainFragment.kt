/*
 * Abstract BaseFragment subtype that adds no members of its own.
 */
package com.dalbeto.app.android.ui.main

import com.dalbeto.app.android.ui.core.BaseFragment

abstract class MainFragment: BaseFragment()
