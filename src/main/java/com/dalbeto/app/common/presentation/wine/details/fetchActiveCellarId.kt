/*
 * Returns whatever the cellar service gives for the active cellar id.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.fetchActiveCellarId() =
    cellarService.getActiveCellarId()
