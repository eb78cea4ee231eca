/*
 * Fetches the area a designation points to by passing the designation's areaId to the presenter's
 * data service.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Designation

internal class DesignationAreaLookup(
    private val presenter: WineFormBasePresenter<*>,
    private val designation: Designation,
) {
    suspend operator fun invoke() =
        presenter.dataService.getAreaById(designation.areaId)
}
