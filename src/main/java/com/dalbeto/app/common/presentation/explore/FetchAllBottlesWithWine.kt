/*
 * Returns the user's bottles paired with their wines, straight from the user wine service.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.UserBottleAndWine

internal suspend fun HomeExplorerPresenter.fetchAllBottlesWithWine(): List<UserBottleAndWine> {
    return userWineService.getUserAllBottlesWithWine()
}
