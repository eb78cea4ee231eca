/*
 * Suspending lookup that passes the stored designation name to the presenter's dataService
 * getDesignationByName.
 */
package com.dalbeto.app.common.presentation.wine.form

class GetDesignationByNameCall(
    private val presenter: WineFormBasePresenter<*>,
    private val designationName: String
) {
    suspend operator fun invoke() = presenter.dataService.getDesignationByName(designationName)
}
