/*
 * Creates a put-bottle request and fetches its cellar, stores that cellar's features on the
 * presenter, then passes all three to the view; loading is hidden on success and failure.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.BottleSize
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle

suspend fun WineDetailsPresenter.addBottles(
    cellarId: String,
    wineId: String,
    size: BottleSize,
    quantity: Int,
    buyingPrice: Int?,
    realPrice: Int?
) {
    try {
        val bottle = CreatePutBottle(cellarId, wineId, size.volume, quantity, buyingPrice, realPrice, false)
        // The pair keeps lambda order: first is the cellar, second the created bottle request.
        val response = background({ cellarService.getCellar(cellarId) }, { bottleService.createPutBottleRequest(bottle) })
        cellarFeatures = cellarFeatureService.getCellarFeatures(response.first)
        view?.readyToAddBottlesInCellar(response.first, cellarFeatures, response.second)
        view?.showLoading(false)
    } catch (ex: Exception) {
        view?.showLoading(false)
        showError(ex) { it.addBottlesRequestFailed() }
    }
}
