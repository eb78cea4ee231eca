/*
 * Keeps each temperature unit as a lowercase raw code that is also its serialized name; lookup is
 * case-sensitive, so "C" or null yields null.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TuyaTemperatureUnit(val unit: String) {
    @SerialName("c")
    TEMPERATURE_UNIT_CELSIUS("c"),
    @SerialName("f")
    TEMPERATURE_UNIT_FAHRENHEIT("f");

    companion object {
        fun fromRawValue(unit: String?): TuyaTemperatureUnit? {
            return entries.firstOrNull { it.unit == unit }
        }
    }
}
