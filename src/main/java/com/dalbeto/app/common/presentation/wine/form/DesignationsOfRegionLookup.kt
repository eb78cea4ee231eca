/*
 * Fetches designations tied to one region by passing the id of the region given at construction to
 * the data service.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Region

internal class DesignationsOfRegionLookup(
    private val presenter: WineFormBasePresenter<*>,
    private val region: Region,
) {
    suspend operator fun invoke() =
        presenter.dataService.getDesignationsForRegion(region.id)
}
