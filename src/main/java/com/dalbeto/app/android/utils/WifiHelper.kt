package com.dalbeto.app.android.utils

import android.content.Context
import android.net.wifi.WifiManager

object WifiHelper {

    /**
     * Name of the Wi-Fi network the phone is on, without the quotes Android puts around it. Null
     * when there is none or the system hides it (no location permission gives "<unknown ssid>").
     */
    @Suppress("DEPRECATION")
    fun getSSID(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val ssid = wifiManager?.connectionInfo?.ssid ?: return null
        if (ssid == WifiManager.UNKNOWN_SSID) return null
        return ssid.removeSurrounding("\"").ifEmpty { null }
    }
}
