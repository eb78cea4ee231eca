/*
 * Invoking it suspends while the presenter's dataService fetches a country by the area's
 * countryId.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Area

class GetCountryOfAreaCall(
    private val presenter: WineFormBasePresenter<*>,
    private val area: Area
) {
    suspend operator fun invoke() = presenter.dataService.getCountryById(area.countryId)
}
