package com.dalbeto.app.android.utils

import android.content.Context
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.CellarFeature

/** Tuya's documented error code for a pairing that timed out. */
private const val TUYA_PAIRING_TIMEOUT = 1006

/**
 * Message of the Wi-Fi pairing failure dialog. A timeout says so; otherwise the user is told how
 * to put the cellar back in pairing mode: an eCellar G3 (eCellar and Tuya at once) has its own
 * procedure, other cellars the one of their first Wi-Fi reset feature (as in the cellar
 * settings), lock-set when they list none.
 */
fun getErrorTuyaWifiMessage(
    cellarFeatures: List<CellarFeature>,
    context: Context,
    code: Int,
    isBothECellarAndTuya: Boolean,
): String {
    val messageId = when {
        code == TUYA_PAIRING_TIMEOUT -> R.string.cellar_tuya_add_wifi_timeout_error
        isBothECellarAndTuya -> R.string.cellar_tuya_add_wifi_error_alert_ecellar_g3
        cellarFeatures.contains(CellarFeature.WIFI_RESET_MINUS) ->
            R.string.cellar_tuya_add_wifi_error_alert_minus
        cellarFeatures.contains(CellarFeature.WIFI_RESET_LOCK_UP) ->
            R.string.cellar_tuya_add_wifi_error_alert_lock_up
        cellarFeatures.contains(CellarFeature.WIFI_RESET_LIGHT_UP) ->
            R.string.cellar_tuya_add_wifi_error_alert_light_up
        cellarFeatures.contains(CellarFeature.WIFI_RESET_LOCK_SET) ->
            R.string.cellar_tuya_add_wifi_error_alert_lock_set
        cellarFeatures.contains(CellarFeature.WIFI_RESET_POWER_SET) ->
            R.string.cellar_tuya_add_wifi_error_alert_power_set
        cellarFeatures.contains(CellarFeature.WIFI_RESET_LOCK) ->
            R.string.cellar_tuya_add_wifi_error_alert_lock
        cellarFeatures.contains(CellarFeature.WIFI_RESET_MODE_TEMPERATURE_UNIT) ->
            R.string.cellar_tuya_add_wifi_error_alert_mode_unit
        else -> R.string.cellar_tuya_add_wifi_error_alert_lock_set
    }
    return context.getString(messageId)
}
