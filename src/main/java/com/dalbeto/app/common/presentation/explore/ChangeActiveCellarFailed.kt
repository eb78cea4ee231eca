/*
 * Tells a HomeExplorerPresenter view that changing the active cellar failed.
 */
package com.dalbeto.app.common.presentation.explore

object ChangeActiveCellarFailed : (HomeExplorerPresenter.View) -> Unit {
    override fun invoke(it: HomeExplorerPresenter.View) {
        it.changeActiveCellarFailed()
    }
}
