/*
 * Declares the actions a cellar settings screen can ask its presenter to carry out. These cover
 * power, the temperature unit and per-zone targets, automatic temperature, the light's switch,
 * intensity, colour and mode, silent mode, and a filter reset.
 */
package com.dalbeto.app.common.presentation.cellars.settings

import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.TuyaLightColor
import com.dalbeto.app.common.domain.models.TuyaLightIntensity4
import com.dalbeto.app.common.domain.models.TuyaLightMode
import com.dalbeto.app.common.domain.models.TuyaTemperatureUnit

interface ICellarSettingsPresenter {

    fun switchPower(newSwitchValue: Boolean)

    fun updateTemperatureUnit(temperatureUnit: TuyaTemperatureUnit)

    /**
     * Each zone's temperature is nullable, so a caller can leave a zone out. This contract does
     * not say how an implementation treats a null.
     */
    fun updateTemperatureValue(
        lowerZoneTemperature: Int?,
        middleZoneTemperature: Int?,
        upperZoneTemperature: Int?
    )

    fun updateTemperatureAutoStatus(isAuto: Boolean)

    fun updateLightSwitch(lightOn: Boolean)

    fun updateLightIntensity(lightIntensity: TuyaLightIntensity4, connectedType: ConnectedCellarType)

    fun updateLightColor(lightColor: TuyaLightColor, connectedType: ConnectedCellarType)

    fun updateLightMode(lightMode: TuyaLightMode)

    fun updateSilentMode(silentModeOn: Boolean)

    fun resetTuyaCellarFilter()
}
