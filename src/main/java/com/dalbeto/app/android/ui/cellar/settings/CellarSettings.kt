package com.dalbeto.app.android.ui.cellar.settings

import com.dalbeto.app.common.domain.models.TuyaTemperatureUnit

/**
 * Exhaustive when, so a new constant breaks compilation until mapped.
 */
fun CellarSettings.TemperatureDisplay.toTuya (): TuyaTemperatureUnit {
    return when (this) {
        CellarSettings.TemperatureDisplay.CELSIUS -> TuyaTemperatureUnit.TEMPERATURE_UNIT_CELSIUS
        CellarSettings.TemperatureDisplay.FAHRENHEIT -> TuyaTemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT
    }
}

/**
 * Inverse of toTuya; a round trip returns the starting value.
 */
fun TuyaTemperatureUnit.generic (): CellarSettings.TemperatureDisplay {
    return when (this) {
        TuyaTemperatureUnit.TEMPERATURE_UNIT_CELSIUS -> CellarSettings.TemperatureDisplay.CELSIUS
        TuyaTemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT -> CellarSettings.TemperatureDisplay.FAHRENHEIT
    }
}
