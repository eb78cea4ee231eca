/*
 * Invoking it suspends while the presenter's dataService fetches a country by the stored
 * designation's countryId.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Designation

class GetCountryOfDesignationCall(
    private val presenter: WineFormBasePresenter<*>,
    private val designation: Designation
) {
    suspend operator fun invoke() = presenter.dataService.getCountryById(designation.countryId)
}
