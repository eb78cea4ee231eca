/*
 * Wi-Fi network entry; every field defaults to an empty string, and only password is mutable.
 */
package com.dalbeto.app.android.domain.models

data class WifiScanResult(
    val ssid: String = "",
    val mac: String = "",
    var password: String = ""
)
