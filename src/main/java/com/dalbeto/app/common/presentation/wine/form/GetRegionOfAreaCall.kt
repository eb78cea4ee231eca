/*
 * Invoking it suspends while the presenter's dataService fetches a region by the area's regionId.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Area

class GetRegionOfAreaCall(
    private val presenter: WineFormBasePresenter<*>,
    private val area: Area
) {
    suspend operator fun invoke() = presenter.dataService.getRegionById(area.regionId)
}
