/*
 * Invoking it suspends while the presenter's dataService fetches a region by the stored
 * designation's regionId.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Designation

class GetRegionOfDesignationCall(
    private val presenter: WineFormBasePresenter<*>,
    private val designation: Designation
) {
    suspend operator fun invoke() = presenter.dataService.getRegionById(designation.regionId)
}
