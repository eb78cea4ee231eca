/*
 * Returns a View receiver lambda that calls loadCellarDataFailed when applied.
 */
package com.dalbeto.app.common.presentation.wine.details

fun WineDetailsPresenter.loadCellarDataFailedHandler(): WineDetailsPresenter.View.() -> Unit =
    { loadCellarDataFailed() }
