/*
 * Returns the cellar service's list of the user's cellars unchanged.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.fetchUserCellars() =
    cellarService.getUserCellars()
