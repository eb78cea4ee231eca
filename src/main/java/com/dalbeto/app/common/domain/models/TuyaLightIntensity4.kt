/*
 * Models four brightness steps, each with a bare percentage code and a "BR"-prefixed code for the
 * CWC8 cellar type. JSON decoding accepts either code as an alternative name, and fromRawValue
 * does the same for raw strings.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class TuyaLightIntensity4(
    val intensity: String,
    val intensityForCWC8: String
) {
    @JsonNames("25", "BR25")
    TUYA_LIGHT_INTENSITY_25(intensity = "25", intensityForCWC8 = "BR25"),

    @JsonNames("50", "BR50")
    TUYA_LIGHT_INTENSITY_50(intensity = "50", intensityForCWC8 = "BR50"),

    @JsonNames("75", "BR75")
    TUYA_LIGHT_INTENSITY_75(intensity = "75", intensityForCWC8 = "BR75"),

    @JsonNames("100", "BR100")
    TUYA_LIGHT_INTENSITY_100(intensity = "100", intensityForCWC8 = "BR100");

    /**
     * Only TUYA_VINOPRO_BIBU_CWC8 gets the prefixed form; null or any other type gets the bare
     * number, so the 50 entry yields "BR50" or "50".
     */
    fun getIntensityValue(cellarType: ConnectedCellarType?): Any {
        return if (cellarType == ConnectedCellarType.TUYA_VINOPRO_BIBU_CWC8) {
            intensityForCWC8
        } else {
            intensity
        }
    }

    companion object {
        /**
         * Both codes are checked per entry, so "75" and "BR75" each give TUYA_LIGHT_INTENSITY_75,
         * and null or unknown strings give null.
         */
        fun fromRawValue(rawString: String?): TuyaLightIntensity4? {
            return entries.firstOrNull { entry ->
                entry.intensityForCWC8 == rawString || entry.intensity == rawString
            }
        }
    }
}
