/*
 * Pairs a temperature mode with its zone count; a count of zero or less is neither multi-zone nor
 * mono-zone.
 */
package com.dalbeto.app.common.domain.models

data class CellarTemperatureMode (
    val mode: String,
    var numberOfZones: Int = 1
) {
    val isMultiZone: Boolean
        get() = numberOfZones > 1

    val isMonoZone: Boolean
        get() = numberOfZones == 1

    companion object {
        const val EMPTY_ZONE_NAME = "unknown"
    }
}
