/*
 * Returns the user's cellars as the cellar service lists them, unsorted here.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.Cellar

internal suspend fun HomeExplorerPresenter.fetchUserCellars(): List<Cellar> {
    return cellarService.getUserCellars()
}
