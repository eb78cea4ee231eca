/*
 * Passes the wine id and update operation unchanged to the wine service and returns its result.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.domain.models.operations.UpdateUserWineInfo

suspend fun WineDetailsPresenter.updateUserWine(wineId: String, operation: UpdateUserWineInfo) =
    wineService.updateUserWineInfo(wineId, operation)
