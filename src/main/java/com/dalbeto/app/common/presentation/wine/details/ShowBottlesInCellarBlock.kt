/*
 * Suspending step that hands a cellar id and bottle ids to the presenter's cellar service; returns
 * nothing.
 */
package com.dalbeto.app.common.presentation.wine.details

internal open class ShowBottlesInCellarBlock(
    private val presenter: WineDetailsPresenter,
    private val cellarId: String,
    private val bottles: List<String>) {

    open suspend operator fun invoke() {

        presenter.cellarService.showBottlesInECellar(cellarId, bottles)
    }
}
