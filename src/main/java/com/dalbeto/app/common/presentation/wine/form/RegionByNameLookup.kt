/*
 * Asks the presenter's data service for the region named by the string given at construction.
 */
package com.dalbeto.app.common.presentation.wine.form

internal class RegionByNameLookup(
    private val presenter: WineFormBasePresenter<*>,
    private val regionName: String,
) {
    suspend operator fun invoke() = presenter.dataService.getRegionByName(regionName)
}
