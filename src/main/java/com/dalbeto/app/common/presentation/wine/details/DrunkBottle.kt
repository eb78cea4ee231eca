/*
 * Records a drunk bottle by removing it, passing only the cellar's id.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.Cellar

suspend fun WineDetailsPresenter.drunkBottle(cellar: Cellar, bottleId: String) = bottleService.removeBottle(cellar.id, bottleId)
