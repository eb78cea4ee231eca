/*
 * Invoking it suspends while the presenter's dataService fetches regions for the stored country's
 * id.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Country

class GetRegionsOfCountryCall(
    private val presenter: WineFormBasePresenter<*>,
    private val country: Country
) {
    suspend operator fun invoke() = presenter.dataService.getRegionsForCountry(country.id)
}
