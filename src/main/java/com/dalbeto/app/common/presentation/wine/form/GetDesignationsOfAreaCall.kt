/*
 * Invoking it suspends while the presenter's dataService fetches designations for the stored
 * area's id.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.domain.models.Area

class GetDesignationsOfAreaCall(
    private val presenter: WineFormBasePresenter<*>,
    private val area: Area
) {
    suspend operator fun invoke() = presenter.dataService.getDesignationsForArea(area.id)
}
