package com.dalbeto.app.common.presentation.explore

/**
 * A null id from the cellar service reaches the caller unchanged.
 */
public suspend fun fetchActiveCellarId(presenter: HomeExplorerPresenter): String? = presenter.cellarService.getActiveCellarId()
