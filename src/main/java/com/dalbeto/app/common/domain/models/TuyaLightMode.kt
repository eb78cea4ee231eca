/*
 * Maps three light behaviours to their raw mode codes, which also serve as serialized names;
 * fromRawValue matches exactly, so "z1" or null yields null.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TuyaLightMode(val mode: String) {
    @SerialName("L")
    TUYA_LIGHT_DOOR_MODE("L"),
    @SerialName("Z")
    TUYA_LIGHT_PERMANENT_MODE("Z"),
    @SerialName("Z1")
    TUYA_LIGHT_AUTO_OFF_MODE("Z1");

    companion object {
        fun fromRawValue(mode: String?): TuyaLightMode? {
            return entries.firstOrNull { it.mode == mode }
        }
    }
}
