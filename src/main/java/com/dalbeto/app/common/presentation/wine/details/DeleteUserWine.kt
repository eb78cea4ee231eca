/*
 * Deletes the user's wine by id, delegating straight to wineService.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.deleteUserWine(wineId: String) = wineService.deleteUserWine(wineId)
