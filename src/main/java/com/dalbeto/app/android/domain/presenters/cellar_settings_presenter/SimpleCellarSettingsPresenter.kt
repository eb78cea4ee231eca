/*
 * Settings presenter for cellars that are not connected to Tuya. loadCellarAndView stores the
 * cellar, attaches the view and loads data by the cellar's id. Temperature mode changes and filter
 * changes reuse that stored id through inherited base-class calls. Every light, silent-mode,
 * power, temperature-value, unit and Tuya-data operation does nothing.
 */
package com.dalbeto.app.android.domain.presenters.cellar_settings_presenter

import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.TuyaLightColor
import com.dalbeto.app.common.domain.models.TuyaLightIntensity4
import com.dalbeto.app.common.domain.models.TuyaLightMode
import com.dalbeto.app.common.domain.models.TuyaTemperatureUnit
import com.dalbeto.app.common.domain.models.operations.UpdateCellarTemperatureMode

class SimpleCellarSettingsPresenter : AbstractCellarSettingsPresenter() {
    /**
     * Set only in loadCellarAndView and replaced by setCellarTemperatureMode.
     * changeTemperatureMode and changeFilter read it.
     */
    private lateinit var cellar: Cellar

    /**
     * The cellar is stored before the view is attached and data is loaded, so it is already set
     * for any call that follows.
     */
    override fun loadCellarAndView(view: View, cellar: Cellar) {
        this.cellar = cellar
        this.attachView(view)
        loadData(cellar.id)
    }

    override fun changeTemperatureMode(mode: String) {
        updateTemperatureMode(UpdateCellarTemperatureMode(cellar.id, mode))
    }

    /**
     * Uses the argument's id, not the stored cellar, and passes only that id to the inherited
     * deleteCellar overload.
     */
    override fun deleteCellar(cellar: Cellar) {
        deleteCellar(cellar.id)
    }

    /**
     * Device features that a non-Tuya cellar lacks are silent no-ops, so the view gets no changed
     * or failed callback for them.
     */
    override fun updateSilentMode(isOn: Boolean) {
        // NOOP
    }

    override fun updateLightSwitch(isOn: Boolean) {
        // NOOP
    }

    override fun updateLightMode(mode: TuyaLightMode) {
        // NOOP
    }

    override fun updateLightColor(color: TuyaLightColor) {
        // NOOP
    }

    override fun updateLightIntensity4(intensity: TuyaLightIntensity4) {
        // NOOP
    }

    override fun updateTemperatureUnit(temp: TuyaTemperatureUnit) {
        //NOOP
    }

    override fun changeFilter() {
        return changeFilters(cellar.id)
    }

    override fun refreshLightModeSwitch() {
        // NOOP
    }

    override fun updateTemperatureValue(lower: Int?, middle: Int?, upper: Int?) {
        //NOOP
    }

    override fun switchPower(cellarId: String, isOn: Boolean) {
        // NOOP
    }

    override fun changeTemperatureAutoStatus() {
        // NOOP
    }

    /**
     * Only the in-memory copy changes and no update operation is sent. A later
     * changeTemperatureMode or changeFilter still uses the same id.
     */
    override fun setCellarTemperatureMode(mode: String) {
        this.cellar = this.cellar.copy(temperatureMode = mode)
    }

    override fun loadTuyaData(data: TuyaAdditionalData, tuyaDevice: TuyaDevice?) {
        // NOOP
    }
}
