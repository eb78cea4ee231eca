/*
 * Passes the wine id to the presenter's userWineService and returns the synced UserWine.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.UserWine

public suspend fun syncWine(
    presenter: HomeExplorerPresenter,
    id: String,
): UserWine = presenter.userWineService.syncWine(id)
