/*
 * Asks the bottle service for this wine's bottles, limited to the given bottle's cellar.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.Bottle

suspend fun WineDetailsPresenter.fetchBottlesForWine(bottle: Bottle, wineId: String) =
    bottleService.getBottlesForWine(bottle.cellarId, wineId)
