/*
 * Fetches one wine by id through the presenter's wine service, unchanged.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.fetchUserWine(wineId: String) =
    wineService.getWine(wineId)
