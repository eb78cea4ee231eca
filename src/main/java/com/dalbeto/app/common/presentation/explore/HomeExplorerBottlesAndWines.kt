/*
 * Loads the user's bottles, each paired with its wine, by delegating to the presenter's
 * userWineService.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.UserBottleAndWine

internal class HomeExplorerBottlesAndWines constructor(
    private val presenter: HomeExplorerPresenter,
) {
    suspend operator fun invoke(): List<UserBottleAndWine> {
        return presenter.userWineService.getUserAllBottlesWithWine()
    }
}
