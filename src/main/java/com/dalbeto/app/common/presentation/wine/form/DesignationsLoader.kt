/*
 * Suspending call that fetches designations through the presenter's data service.
 */
package com.dalbeto.app.common.presentation.wine.form

internal class DesignationsLoader(
    private val presenter: WineFormBasePresenter<*>,
) {
    suspend operator fun invoke() = presenter.dataService.getDesignations()
}
