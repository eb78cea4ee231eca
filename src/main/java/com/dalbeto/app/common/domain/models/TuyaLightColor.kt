/*
 * Maps three light colors to two device-specific string codes and converts either code back to an
 * enum value. Serialization reads and writes the single-letter vinoproCWC8Color code, and the
 * cavinBiBu code is reachable only through the companion lookups.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TuyaLightColor(
    val vinoproCWC8Color: String,
    val cavinBiBuColor: String
) {
    @SerialName("A")
    TUYA_LIGHT_COLOR_AMBER(
        vinoproCWC8Color = "A",
        cavinBiBuColor = "Amber"
    ),
    @SerialName("W")
    TUYA_LIGHT_COLOR_WARM_WHITE(
        vinoproCWC8Color = "W",
        cavinBiBuColor = "WW"
    ),
    @SerialName("C")
    TUYA_LIGHT_COLOR_COOL_WHITE(
        vinoproCWC8Color = "C",
        cavinBiBuColor = "PW"
    );

    val CWC8ColorString: String
        get() = vinoproCWC8Color

    val cavinBiBuColorString: String
        get() = cavinBiBuColor

    companion object {
        /**
         * Each lookup is an exact-match linear search of one code, so "PW" gives null here but
         * TUYA_LIGHT_COLOR_COOL_WHITE from fromCavinBiBuColor; null or unknown input gives null.
         */
        fun fromCWC8Color(color: String?): TuyaLightColor? {
            return entries.firstOrNull { it.vinoproCWC8Color == color }
        }

        fun fromCavinBiBuColor(color: String?): TuyaLightColor? {
            return entries.firstOrNull { it.cavinBiBuColor == color }
        }
    }
}
