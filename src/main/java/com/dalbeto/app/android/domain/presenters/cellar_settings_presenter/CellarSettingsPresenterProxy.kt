/*
 * Routes settings-screen calls to a presenter chosen per cellar. loadCellarAndView creates the
 * Tuya-backed presenter or the simple one and attaches the view through it. Every other method
 * delegates unchanged to that instance. The presenter field is lateinit, so calling any other
 * method before loadCellarAndView throws UninitializedPropertyAccessException.
 */
package com.dalbeto.app.android.domain.presenters.cellar_settings_presenter

import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.TuyaLightColor
import com.dalbeto.app.common.domain.models.TuyaLightIntensity4
import com.dalbeto.app.common.domain.models.TuyaLightMode
import com.dalbeto.app.common.domain.models.TuyaTemperatureUnit

class CellarSettingsPresenterProxy {
    /**
     * This field is replaced with a fresh instance on every loadCellarAndView call, and the
     * previous presenter is dropped.
     */
    private lateinit var presenter: AbstractCellarSettingsPresenter

    fun loadCellarAndView(view: AbstractCellarSettingsPresenter.View, cellar: Cellar) {
        // For example, a cellar with isTuyaConnected = true gets a TuyaCellarSettingsPresenter;
        // any other cellar gets a SimpleCellarSettingsPresenter. The cellar and view are then
        // handed to that new instance.
        presenter = if (cellar.isTuyaConnected) TuyaCellarSettingsPresenter() else SimpleCellarSettingsPresenter()
        return presenter.loadCellarAndView(view, cellar)
    }

    fun changeTemperatureMode(mode: String) {
        return presenter.changeTemperatureMode(mode)
    }

    /**
     * leaveCellar, putInMaintenance, exportBottlesXLSX and detachView are inherited from
     * CellarSettingsPresenter rather than declared in AbstractCellarSettingsPresenter.
     */
    fun leaveCellar(id: String) {
        return presenter.leaveCellar(id)
    }

    fun deleteCellar(cellar: Cellar) {
        return presenter.deleteCellar(cellar)
    }

    fun putInMaintenance(id: String) {
        return presenter.putInMaintenance(id)
    }

    fun detachView() {
        return presenter.detachView()
    }

    fun loadTuyaData(data: TuyaAdditionalData, tuyaDevice: TuyaDevice?) {
        return presenter.loadTuyaData(data, tuyaDevice)
    }

    fun updateSilentMode(isOn: Boolean) {
        presenter.updateSilentMode(isOn)
    }

    fun updateLightSwitch(isOn: Boolean) {
        presenter.updateLightSwitch(isOn)
    }

    fun updateLightMode(mode: TuyaLightMode) {
        presenter.updateLightMode(mode)
    }

    fun updateLightColor(color: TuyaLightColor) {
        presenter.updateLightColor(color)
    }

    fun updateLightIntensity4(intensity: TuyaLightIntensity4) {
        presenter.updateLightIntensity4(intensity)
    }

    fun updateTemperatureUnit(temp: TuyaTemperatureUnit) {
        presenter.updateTemperatureUnit(temp)
    }

    fun exportBottlesXLSX(id: String) {
        presenter.exportBottlesXLSX(id)
    }

    fun changeFilter() {
        return presenter.changeFilter()
    }

    fun refreshLightModeSwitch() {
        return presenter.refreshLightModeSwitch()
    }

    fun updateTemperatureValue(lower: Int?, middle: Int?, upper: Int?) {
        return presenter.updateTemperatureValue(lower, middle, upper)
    }

    fun switchPower(cellarId: String, isOn: Boolean) {
        presenter.switchPower(cellarId, isOn)
    }

    /**
     * The proxy name differs from the target: this forwards to changeTemperatureAutoStatus.
     */
    fun updateTemperatureAutoStatus() {
        return presenter.changeTemperatureAutoStatus()
    }

    fun setCellarTemperatureMode(mode: String) {
        return presenter.setCellarTemperatureMode(mode)
    }
}
