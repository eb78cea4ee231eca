/*
 * Queries the presenter's data service for areas using the id of the region given at construction.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Region

internal class AreasOfRegionLookup(
    private val presenter: WineFormBasePresenter<*>,
    private val region: Region,
) {
    suspend operator fun invoke() = presenter.dataService.getAreasForRegion(region.id)
}
