/*
 * Returns the active cellar's info unchanged from the cellar service, suspending meanwhile.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.CellarInfo

internal suspend fun HomeExplorerPresenter.fetchActiveCellarInfo(): CellarInfo {
    return cellarService.getActiveCellarInfo()
}
