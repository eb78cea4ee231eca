/*
 * Returns a View receiver lambda that calls setStockAlertFailed when applied.
 */
package com.dalbeto.app.common.presentation.wine.details

fun WineDetailsPresenter.setStockAlertFailedHandler(): WineDetailsPresenter.View.() -> Unit =
    { setStockAlertFailed() }
