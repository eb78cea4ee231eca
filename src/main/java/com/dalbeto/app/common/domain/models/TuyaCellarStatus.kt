package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

/**
 * Type safe status data of a Tuya cellar device
 */
@Serializable
data class TuyaCellarStatus(
    val lowerZoneTemperatureSet: Int,
    val middleZoneTemperatureSet: Int?,
    val upperZoneTemperatureSet: Int,
    val temperatureUnit: TuyaTemperatureUnit,
    val lightMode: TuyaLightMode,
    val lightColor: TuyaLightColor?,
    val lightIntensity4: TuyaLightIntensity4?,
    val lightSwitch: Boolean,
    val silentMode: Boolean,
    val carbonFilter: Boolean,
    val wifiOK: Boolean,
    val mainSwitch: Boolean,
    val rawErrorCodes: Int,
    val doorOpen: Boolean,
    val temperatureAutoStatus: Boolean
)
