/*
 * Callback that passes the cellar fragment's explorer state to the shelf fragment, then updates
 * the add-bottle button.
 */
package com.dalbeto.app.android.ui.home

import android.widget.Button
import com.dalbeto.app.android.ui.home.shelf.ExploreCellarShelfFragment
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.domain.models.PositionAndBottleIds

internal class ShelfSelectedWithAddButtonCallback(
    private val shelfFragment: ExploreCellarShelfFragment,
    private val cellarFragment: ExploreCellarFragment,
    private val buttonAddBottleRef : Button,
    private val ids: PositionAndBottleIds?,
) : () -> Unit {
    override fun invoke() {
        // The explorer state is read when the callback runs, so the shelf gets the latest state
        // rather than the state at construction.
        shelfFragment.onExplorerCellarStateChanged(cellarFragment.explorerState)
        // Visibility depends only on whether ids was null when the callback was created.
        buttonAddBottleRef.visibleIf(ids == null)
    }
}
