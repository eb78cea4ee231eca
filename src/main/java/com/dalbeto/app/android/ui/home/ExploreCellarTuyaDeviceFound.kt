package com.dalbeto.app.android.ui.home

import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.TuyaDevice

/**
 * Logs the Tuya service in with the given device's cellar credentials.
 *
 * - Without a device, or when the login gives no result, the user is logged out
 * - A failure shows the default error
 *
 */
internal suspend fun ExploreCellarFragment.connectTuyaDevice(tuyaDevice: TuyaDevice?) {
    if (tuyaDevice == null) {
        tuyaService.logoutUser()
        return
    }
    val result = try {
        // Any current session is ended before logging in with this device's credentials.
        tuyaService.logoutUser()
        tuyaService.loginUser(tuyaDevice.cellarId, tuyaDevice.password)
    } catch (e: Exception) {
        showError(R.string.alert_error_default_description)
        // A failure yields Unit, not null, so the user is not logged out again after the error.
        Unit
    }
    if (result == null) tuyaService.logoutUser()
}
