/*
 * Returns a View receiver lambda that calls loadWineFailed when applied.
 */
package com.dalbeto.app.common.presentation.wine.details

fun WineDetailsPresenter.loadWineFailedHandler(): WineDetailsPresenter.View.() -> Unit =
    { loadWineFailed() }
