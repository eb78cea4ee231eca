/*
 * Loads shelf structures for the cellar in the presenter's cellarInfo, which must be set first.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.ShelfStructure

internal suspend fun HomeExplorerPresenter.fetchCellarShelves(): List<ShelfStructure> {
    val cellarId = cellarInfo.cellar.id
    return shelfService.getCellarShelvesAndPositions(cellarId)
}
