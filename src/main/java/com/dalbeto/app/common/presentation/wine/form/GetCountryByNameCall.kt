/*
 * Suspending lookup that passes the stored country name to the presenter's dataService.
 */
package com.dalbeto.app.common.presentation.wine.form

class GetCountryByNameCall(
    private val presenter: WineFormBasePresenter<*>,
    private val countryName: String
) {
    suspend operator fun invoke() = presenter.dataService.getCountryByName(countryName)
}
