/*
 * Passes cellarId to the presenter's cellarService and returns whatever it gives back.
 */
package com.dalbeto.app.common.presentation.explore

public suspend fun setActiveCellar(presenter: HomeExplorerPresenter, cellarId: String) = presenter.cellarService.setActiveCellar(cellarId)
