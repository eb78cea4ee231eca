/*
 * Resolves a region's country by passing the region's countryId, not its own id, to the
 * presenter's data service.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Region

internal class CountryOfRegionLookup(
    private val presenter: WineFormBasePresenter<*>,
    private val region: Region,
) {
    suspend operator fun invoke() = presenter.dataService.getCountryById(region.countryId)
}
