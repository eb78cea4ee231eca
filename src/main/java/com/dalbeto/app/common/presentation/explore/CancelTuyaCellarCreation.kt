/*
 * Logs the cellar id at error level, then asks the cellar service to cancel both the cellar and
 * its Tuya device creation.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import io.github.aakira.napier.Napier

internal suspend fun HomeExplorerPresenter.cancelTuyaCellarCreation(
    tuyaCellarToDelete: CancelCreateTuyaCellar
) {
    Napier.e("HomeExplorerPresenter - Cancelling Tuya cellar ${tuyaCellarToDelete.cellarId}")
    cellarService.cancelCellarAndTuyaDeviceCreation(tuyaCellarToDelete)
}
