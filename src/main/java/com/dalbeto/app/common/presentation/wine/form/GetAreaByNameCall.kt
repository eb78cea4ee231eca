/*
 * Suspending lookup that passes the stored area name to the presenter's dataService.
 */
package com.dalbeto.app.common.presentation.wine.form

class GetAreaByNameCall(
    private val presenter: WineFormBasePresenter<*>,
    private val areaName: String
) {
    suspend operator fun invoke() = presenter.dataService.getAreaByName(areaName)
}
