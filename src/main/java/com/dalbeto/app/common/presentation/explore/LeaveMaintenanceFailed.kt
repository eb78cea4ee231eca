/*
 * Tells a HomeExplorerPresenter view that leaving maintenance failed.
 */
package com.dalbeto.app.common.presentation.explore

object LeaveMaintenanceFailed : (HomeExplorerPresenter.View) -> Unit {
    override fun invoke(it: HomeExplorerPresenter.View) {
        it.leaveMaintenanceFailed()
    }
}
