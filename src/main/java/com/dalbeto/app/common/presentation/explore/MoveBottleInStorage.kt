/*
 * Hands the move to the presenter's bottleService and returns its nullable Bottle unchanged.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.Bottle

public suspend fun moveBottleInStorage(presenter: HomeExplorerPresenter, cellarId: String, bottleId: String): Bottle? = presenter.bottleService.moveBottleToStorage(cellarId, bottleId)
