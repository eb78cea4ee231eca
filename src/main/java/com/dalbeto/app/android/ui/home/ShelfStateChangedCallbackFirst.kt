/*
 * Callback that, on each call, passes the cellar fragment's explorer state, read at that moment,
 * to the shelf fragment.
 */
package com.dalbeto.app.android.ui.home

import com.dalbeto.app.android.ui.home.shelf.ExploreCellarShelfFragment

internal class ShelfStateChangedCallbackFirst(
    private val shelfFragment: ExploreCellarShelfFragment,
    private val cellarFragment: ExploreCellarFragment,
) : () -> Unit {
    override fun invoke() {
        shelfFragment.onExplorerCellarStateChanged(cellarFragment.explorerState)
    }
}
