/*
 * Deletes a put-bottle request by id, delegating straight to bottleService.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.deletePutBottleRequest(bottleRequestId: String) = bottleService.deleteCreateBottleRequest(bottleRequestId)
