/*
 * Suspending call that fetches countries through the presenter's data service.
 */
package com.dalbeto.app.common.presentation.wine.form

internal class CountriesLoader(
    private val presenter: WineFormBasePresenter<*>,
) {
    suspend operator fun invoke() = presenter.dataService.getCountries()
}
