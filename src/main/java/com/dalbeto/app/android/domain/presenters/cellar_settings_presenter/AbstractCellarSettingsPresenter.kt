/*
 * Defines the contract shared by the cellar settings presenters. It has a View callback interface
 * that a presenter uses to push device state, or a failed change, back to the settings screen. It
 * also declares the abstract operations the screen triggers. CellarSettingsPresenterProxy picks
 * one concrete subclass per cellar and forwards every call to it.
 */
package com.dalbeto.app.android.domain.presenters.cellar_settings_presenter

import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.TuyaLightColor
import com.dalbeto.app.common.domain.models.TuyaLightIntensity4
import com.dalbeto.app.common.domain.models.TuyaLightMode
import com.dalbeto.app.common.domain.models.TuyaTemperatureUnit
import com.dalbeto.app.common.presentation.cellars.settings.CellarSettingsPresenter

abstract class AbstractCellarSettingsPresenter : CellarSettingsPresenter() {
    /**
     * Callbacks come in pairs. A "...Changed" method reports the current state, and a matching
     * "changing...Failed" method reports that a requested change did not apply.
     */
    interface View : CellarSettingsPresenter.View {
        fun doorOpen(isOpen: Boolean)
        fun powerSwitchChanged(isOn: Boolean)
        fun changingPowerSwitchFailed()
        fun silentModeChanged(status: Boolean)
        fun changingSilentModeFailed()
        fun setFilterStatus(toReplace: Boolean)
        fun lightSwitchChanged(status: Boolean)
        fun changingLightSwitchFailed()
        fun lightModeChanged(mode: TuyaLightMode?)
        fun changingLightModeFailed()
        fun lightColorChanged(color: TuyaLightColor?)
        fun lightIntensityChanged(intensity: TuyaLightIntensity4?)
        fun addErrors(errors: List<String>)
        fun temperatureValueChanged(lower: Int?, middle: Int?, upper: Int?)
        fun changingTemperatureValueFailed()
        fun temperatureAutoStatusChanged(isAuto: Boolean, forcedTemperatureMode: String?)
        fun onDeviceOffline()
        fun temperatureUnitChanged(unit: TuyaTemperatureUnit?)
        fun changingUnitValueFailed()
    }

    abstract fun changeTemperatureMode(mode: String)
    abstract fun deleteCellar(cellar: Cellar)
    /**
     * This is the entry point. SimpleCellarSettingsPresenter stores the cellar here and reads it
     * in later calls, so those calls fail if this method has not run first.
     */
    abstract fun loadCellarAndView(view: View, cellar: Cellar)
    abstract fun updateSilentMode(isOn: Boolean)
    abstract fun updateLightSwitch(isOn: Boolean)
    abstract fun updateLightMode(mode: TuyaLightMode)
    abstract fun updateLightColor(color: TuyaLightColor)
    abstract fun updateLightIntensity4(intensity: TuyaLightIntensity4)
    abstract fun changeFilter()
    /**
     * Unlike the other updates, this one takes the cellar id explicitly instead of relying on the
     * cellar passed to loadCellarAndView.
     */
    abstract fun switchPower(cellarId: String, isOn: Boolean)
    abstract fun changeTemperatureAutoStatus()
    abstract fun updateTemperatureValue(lower: Int?, middle: Int?, upper: Int?)
    abstract fun updateTemperatureUnit(temp: TuyaTemperatureUnit)
    /**
     * This differs from changeTemperatureMode. In SimpleCellarSettingsPresenter, only
     * changeTemperatureMode sends an update; this method only changes the locally held cellar.
     */
    abstract fun setCellarTemperatureMode(mode: String)
    abstract fun loadTuyaData(data: TuyaAdditionalData, tuyaDevice: TuyaDevice?)
    abstract fun refreshLightModeSwitch()
}
