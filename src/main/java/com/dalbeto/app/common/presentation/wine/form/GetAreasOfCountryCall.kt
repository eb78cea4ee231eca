/*
 * Invoking it suspends while the presenter's dataService fetches areas for the stored country's
 * id.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Country

class GetAreasOfCountryCall(
    private val presenter: WineFormBasePresenter<*>,
    private val country: Country
) {
    suspend operator fun invoke() = presenter.dataService.getAreasForCountry(country.id)
}
