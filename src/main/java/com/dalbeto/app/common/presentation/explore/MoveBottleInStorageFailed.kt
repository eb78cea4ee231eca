/*
 * Tells a HomeExplorerPresenter view that moving a bottle into storage failed.
 */
package com.dalbeto.app.common.presentation.explore

object MoveBottleInStorageFailed : (HomeExplorerPresenter.View) -> Unit {
    override fun invoke(it: HomeExplorerPresenter.View) {
        it.bottleMoveInStorageFailed()
    }
}
