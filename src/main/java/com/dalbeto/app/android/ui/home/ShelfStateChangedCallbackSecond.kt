/*
 * Each call hands the cellar fragment's current explorer state to the shelf fragment, reading it
 * again every time.
 */
package com.dalbeto.app.android.ui.home

import com.dalbeto.app.android.ui.home.shelf.ExploreCellarShelfFragment

internal class ShelfStateChangedCallbackSecond(
    private val shelfFragment: ExploreCellarShelfFragment,
    private val cellarFragment: ExploreCellarFragment,
) : () -> Unit {
    override fun invoke() {
        shelfFragment.onExplorerCellarStateChanged(cellarFragment.explorerState)
    }
}
