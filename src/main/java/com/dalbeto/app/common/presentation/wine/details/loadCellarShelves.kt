/*
 * Asks the shelf service for a cellar's shelves and their positions.
 */
package com.dalbeto.app.common.presentation.wine.details

suspend fun WineDetailsPresenter.loadCellarShelves(cellarId: String) =
    shelfService.getCellarShelvesAndPositions(cellarId)
