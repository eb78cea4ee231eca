/*
 * Fetches the cellar named by the bottle's cellarId through the cellar service.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.Bottle

suspend fun WineDetailsPresenter.fetchBottleCellar(bottle: Bottle) =
    cellarService.getCellar(bottle.cellarId)
