/*
 * Returns the active cellar id directly from the cellar service.
 */
package com.dalbeto.app.common.presentation.explore

internal suspend fun HomeExplorerPresenter.fetchActiveCellarId(): String {
    return cellarService.getActiveCellarId()
}
