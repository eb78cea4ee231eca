/*
 * Tells a HomeExplorerPresenter view that renaming the shelf failed.
 */
package com.dalbeto.app.common.presentation.explore

object ShelfRenameFailed : (HomeExplorerPresenter.View) -> Unit {
    override fun invoke(it: HomeExplorerPresenter.View) {
        it.shelfRenameFailed()
    }
}
