/*
 * Passes the request id and new flag unchanged to the bottle service and returns its result.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.changeSommelierStatus(bottleRequestId: String, newStatus: Boolean) =
    bottleService.changePutBottleRequestSommelierStatus(bottleRequestId, newStatus)
