/*
 * Returns the Tuya device linked to the given cellar id, from the cellar service.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.TuyaDevice

internal suspend fun HomeExplorerPresenter.fetchCellarTuyaDevice(
    cellarId: String
): TuyaDevice = cellarService.getCellarTuyaDevice(cellarId)
