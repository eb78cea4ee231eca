/*
 * Suspending call that fetches regions through the presenter's data service.
 */
package com.dalbeto.app.common.presentation.wine.form

internal class RegionsLoader(
    private val presenter: WineFormBasePresenter<*>,
) {
    suspend operator fun invoke() = presenter.dataService.getRegions()
}
