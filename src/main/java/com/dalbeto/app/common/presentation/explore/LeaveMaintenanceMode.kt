/*
 * Turns maintenance off for the given cellar and passes clearCellar on to the service, then
 * resyncs the user's wines once that change has finished.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.operations.UpdateCellarMaintenance

internal suspend fun HomeExplorerPresenter.leaveMaintenanceMode(
    activeCellarId: String,
    clearCellar: Boolean
) {
    // Maintenance flag is turned off for the active cellar
    val maintenance = UpdateCellarMaintenance(
        activeCellarId,
        false,
        clearCellar
    )
    cellarService.changeMaintenanceStatus(maintenance)
    userWineService.syncUserWines()
}
