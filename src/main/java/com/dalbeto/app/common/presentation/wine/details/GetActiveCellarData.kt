/*
 * Loads the user's bottles, with their wine, for the given cellar.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.getActiveCellarData(cellarId: String) = userWineService.getUserBottlesWithWineInCellar(cellarId)
