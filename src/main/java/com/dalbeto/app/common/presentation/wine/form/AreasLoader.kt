/*
 * Suspending call that fetches the area list through the presenter's data service.
 */
package com.dalbeto.app.common.presentation.wine.form

internal class AreasLoader(
    private val presenter: WineFormBasePresenter<*>,
) {
    suspend operator fun invoke() = presenter.dataService.getAreas()
}
