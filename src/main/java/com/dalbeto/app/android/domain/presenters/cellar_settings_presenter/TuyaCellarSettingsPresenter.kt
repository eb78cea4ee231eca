/*
 * Presenter for a cellar settings screen whose device is reached through TuyaService.
 * loadCellarAndView attaches the view and loads the base data. loadTuyaData then looks up the
 * device, registers dpUpdated as its data-point callback and requests the current values in two
 * retried batches. dpUpdated turns each reported data point into a view callback, while the update
 * and change methods each send one data-point value through sendDpValue in its own coroutine. The
 * cellar field picks the ids and encodings used for light and temperature, and must be set by
 * loadCellarAndView or loadTuyaData before any method reads it.
 */
package com.dalbeto.app.android.domain.presenters.cellar_settings_presenter

import com.dalbeto.app.android.domain.models.TuyaDP
import com.dalbeto.app.android.domain.models.TuyaErrorCode
import com.dalbeto.app.android.domain.services.TuyaApiData
import com.dalbeto.app.android.domain.services.TuyaService
import com.dalbeto.app.android.utils.debug
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.TuyaLightColor
import com.dalbeto.app.common.domain.models.TuyaLightIntensity4
import com.dalbeto.app.common.domain.models.TuyaLightMode
import com.dalbeto.app.common.domain.models.TuyaTemperatureUnit
import com.dalbeto.app.common.domain.models.operations.UpdateCellarTemperatureMode
import kotlinx.coroutines.delay

class TuyaCellarSettingsPresenter : AbstractCellarSettingsPresenter() {
    /**
     * Pause in milliseconds after each failed attempt in getDeviceDetails: 10000 is 10 s, so five
     * failures hold one batch for 50 s.
     */
    private val timeout = 10000L

    /**
     * Reading this before loadCellarAndView or loadTuyaData throws
     * UninitializedPropertyAccessException; setCellarTemperatureMode later replaces it with a
     * copy.
     */
    private lateinit var cellar : Cellar
    private var tuyaApiData: TuyaApiData? = null

    // Resolved lazily from the first matching binding in the container
    private val tuyaService: TuyaService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(TuyaService::class)
            ?: throw Exception("Binding does not exists for type : " + TuyaService::class)
    }

    /**
     * onError and the loading flag in dpUpdated go through the inherited view, while all other
     * callbacks use this reference; onViewDetached clears it.
     */
    private var tuyaView: AbstractCellarSettingsPresenter.View? = null

    override fun loadCellarAndView(view: AbstractCellarSettingsPresenter.View, cellar: Cellar) {
        tuyaView = view
        this.cellar = cellar

        super.attachView(view)
        super.loadData(cellar.id)
    }

    override fun changeTemperatureMode(mode: String) {
        // When the cellar is not both eCellar and Tuya connected, the requested mode is dropped
        // without notice.
        if (cellar.isBothECellarAndTuyaConnected) {
            super.updateTemperatureMode(UpdateCellarTemperatureMode(cellar.id, mode))
        }
    }

    override fun loadTuyaData(data: TuyaAdditionalData, tuyaDevice: TuyaDevice?) {
        tuyaApiData = data.apiData
        this.cellar = data.cellar

        launch {
            try {
                // A missing home id or device id ends the coroutine quietly, and the loading state
                // is left as it was.
                val id = tuyaApiData?.homeId ?: return@launch
                val devId = tuyaDevice?.deviceId ?: return@launch
                val device = tuyaService.getDevice(id.toLong(), devId)

                // A lookup that finds no device is shown as offline, just like a thrown exception.
                if (device == null)
                {
                    tuyaView?.onDeviceOffline()
                    tuyaView?.showLoading(false)
                    return@launch
                }

                val deviceId = device.devId

                // Registered before the getDps requests, since getDps only returns a Boolean and
                // the values themselves arrive through this callback.
                tuyaService.fetchDeviceManager(deviceId, this@TuyaCellarSettingsPresenter::dpUpdated)

                    // The first batch holds the shared data points; it retries on its own and must
                    // finish or give up before the second batch starts.
                    getDeviceDetails(
                        arrayOf(
                            TuyaDP.CarbonFilter.id.toString(),
                            TuyaDP.AcousticAlarm.id.toString(),
                            TuyaDP.LightMode.id.toString(),
                            TuyaDP.LightColor.id.toString(),
                            TuyaDP.LightIntensity4.id.toString(),
                            TuyaDP.LightIntensity4CWC8.id.toString(),
                            TuyaDP.TemperatureUnit.id.toString(),
                            TuyaDP.TemperatureAutoStatus.id.toString(),
                            TuyaDP.LowerZoneTargetTemperature.id.toString(),
                            TuyaDP.UpperZoneTargetTemperature.id.toString(),
                            TuyaDP.LightSwitch.id.toString(),
                            TuyaDP.ErrorCode.id.toString(),
                            TuyaDP.CellarSwitch.id.toString(),
                            TuyaDP.DoorOpened.id.toString()
                        )
                    )
                    // These two ids share one branch in dpUpdated, which reads them as light
                    // intensity or middle-zone temperature depending on the cellar type.
                    getDeviceDetails(
                        arrayOf(
                            TuyaDP.LightIntensity4CavinBiBu.id.toString(),
                            TuyaDP.MiddleZoneTargetTemperature.id.toString()
                        )
                    )
            } catch (e: Exception) {
                // Catches failures from the lookup, the registration and both batches alike, then
                // shows the device as offline.
                onError(e)

                tuyaView?.onDeviceOffline()
                tuyaView?.showLoading(false)
            }
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()

        // Stops the data-point callbacks, and nulling tuyaView makes any late callback a no-op.
        tuyaService.unregisterDeviceManager()

        tuyaView = null
    }

    override fun deleteCellar(cellar: Cellar) {
        launch {
            // The user is deleted first; if that throws, the cellar deletion below never runs.
            tuyaService.deleteUser()
            deleteCellar(cellar.id)
        }
    }

    private fun onError(e: Throwable) {
        view?.showError(e)
    }

    // Tries up to 5 times, waiting after each failed attempt
    private suspend fun getDeviceDetails(dps: Array<String>) {
        // Example: getDps returns false, then true, so count reaches 1 after a single 10 s wait
        // and the loop ends. After five failures it returns without telling the caller.
        var count = 0
        var isLoaded = false
        while (count < 5 && !isLoaded) {
            isLoaded = tuyaService.getDps(dps)
            if (!isLoaded) {
                count++
                delay(timeout)
            }
        }
    }

    override fun refreshLightModeSwitch() {
        launch {
            // The Boolean result is ignored; the fresh light switch state reaches the view through
            // dpUpdated.
            tuyaService.getDps(arrayOf(TuyaDP.LightSwitch.id.toString()))
        }
    }

    /**
     * Matches the id string against each data point in turn, and only the first matching branch
     * runs. Every update clears the loading indicator.
     */
    private fun dpUpdated(id: String, value: Any?) {
        view?.showLoading(false)

        if (id == TuyaDP.TemperatureUnit.id.toString()) {
            TuyaTemperatureUnit.fromRawValue(value.toString())?.let { tuyaView?.temperatureUnitChanged(it) }
        }
        else if (id == TuyaDP.LightMode.id.toString()) {
            TuyaLightMode.fromRawValue(value.toString())?.let { tuyaView?.lightModeChanged(it) }
        }
        else if (id == TuyaDP.CarbonFilter.id.toString()) {
            tuyaView?.setFilterStatus(value.toString().toBoolean())
        }
        else if (id == TuyaDP.LightSwitch.id.toString()) {
            tuyaView?.lightSwitchChanged(value.toString().toBoolean())
        }
        else if (id == TuyaDP.LightColor.id.toString() || id == TuyaDP.LightIntensity4.id.toString()) {
            // The raw value is first read as a colour in the encoding of this cellar type. If it
            // is not a colour, it is read as a light intensity, falling back to 100.
            val color : TuyaLightColor? =
                if (cellar.connectedType == ConnectedCellarType.TUYA_CAVIN_BIBU)
                    TuyaLightColor.fromCavinBiBuColor(value.toString())
                else
                    TuyaLightColor.fromCWC8Color(value.toString())
            when (color)
            {
                null ->
                {
                    tuyaView?.lightIntensityChanged(
                        TuyaLightIntensity4.fromRawValue(value.toString()) ?: TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_100
                    )
                }
                else ->
                {
                    tuyaView?.lightColorChanged(color)
                }
            }
        }
        else if (id == TuyaDP.LightIntensity4CWC8.id.toString()) {
            tuyaView?.lightIntensityChanged(TuyaLightIntensity4.fromRawValue(value.toString()) ?: TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_100)
        }
        else if (id == TuyaDP.LowerZoneTargetTemperature.id.toString()) {
            // The cast throws ClassCastException if the device reports a non-Int value, and
            // nothing in this method catches it.
            tuyaView?.temperatureValueChanged(value as Int, null, null)
        }
        else if (id == TuyaDP.LightIntensity4CavinBiBu.id.toString() || id == TuyaDP.MiddleZoneTargetTemperature.id.toString()) {
            // On a Cavin BiBu cellar this id carries light intensity; on any other cellar it
            // carries the middle-zone target temperature.
            if (cellar.connectedType == ConnectedCellarType.TUYA_CAVIN_BIBU) {
                tuyaView?.lightIntensityChanged(TuyaLightIntensity4.fromRawValue(value.toString()) ?: TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_100)
            } else {
                tuyaView?.temperatureValueChanged(null, value as Int, null)
            }
        }
        else if (id == TuyaDP.UpperZoneTargetTemperature.id.toString()) {
            tuyaView?.temperatureValueChanged(null, null, value as Int)
        }
        else if (id == TuyaDP.CellarSwitch.id.toString()) {
            tuyaView?.powerSwitchChanged(value.toString().toBoolean())
        }
        else if (id == TuyaDP.AcousticAlarm.id.toString()) {
            tuyaView?.silentModeChanged(value.toString().toBoolean())
        }
        else if (id == TuyaDP.ErrorCode.id.toString()) {
            tuyaView?.addErrors(TuyaErrorCode.parseErrors(cellar.connectedType, value as Int))
        }
        else if (id == TuyaDP.DoorOpened.id.toString()) {
            tuyaView?.doorOpen(value.toString().toBoolean())
        }
        else if (id == TuyaDP.TemperatureAutoStatus.id.toString()) {
            val isOn = value.toString().toBoolean()

            var mode: String? = null

            // Example: on with one zone picks the first multi-zone mode, and off with two zones
            // picks the first mono-zone mode. Any other case leaves mode null, so the view
            // receives an empty string.
            if (cellar.isBothECellarAndTuyaConnected) {
                val availableModes = cellar.distinctAvailableZoneTemperature
                if (isOn && cellar.currentModeZonesCount == 1)
                {
                    mode = availableModes.firstOrNull { it.isMultiZone }?.mode
                }
                if (!isOn && cellar.currentModeZonesCount != 1)
                {
                    mode = availableModes.firstOrNull { it.isMonoZone }?.mode
                }
            }

            tuyaView?.temperatureAutoStatusChanged(value.toString().toBoolean(), mode ?: "")
        }
    }

    private fun sendDpValue(dpId: TuyaDP, value: Any?) {
        debug(this, "sendDpValue: $dpId, $value")

        // Each send runs in its own coroutine, so several sends made one after another have no
        // guaranteed order.
        launch {
            try {
                tuyaService.queryDpValue(dpId.id.toString(), value)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    override fun updateSilentMode(isOn: Boolean) {
        sendDpValue(TuyaDP.AcousticAlarm, isOn)
    }

    override fun updateLightSwitch(isOn: Boolean) {
        sendDpValue(TuyaDP.LightSwitch, isOn)
    }

    override fun updateLightMode(mode: TuyaLightMode) {
        sendDpValue(TuyaDP.LightMode, mode.mode)
    }

    override fun updateLightColor(color: TuyaLightColor) {
        // The colour is sent in the encoding that matches the cellar type.
        sendDpValue(TuyaDP.LightColor, if (cellar.connectedType == ConnectedCellarType.TUYA_CAVIN_BIBU) color.cavinBiBuColor else color.vinoproCWC8Color)
    }

    override fun updateLightIntensity4(intensity: TuyaLightIntensity4) {
        sendDpValue(if (cellar.connectedType == ConnectedCellarType.TUYA_CAVIN_BIBU) TuyaDP.LightIntensity4CavinBiBu else TuyaDP.LightIntensity4CWC8, intensity.getIntensityValue(cellar.connectedType))
    }

    override fun updateTemperatureUnit(temp: TuyaTemperatureUnit) {
        sendDpValue(TuyaDP.TemperatureUnit, temp.unit)
    }

    override fun changeFilter() {
        // Sends false to the carbon filter data point, then calls the base class changeFilters
        // with the cellar id.
        sendDpValue(TuyaDP.CarbonFilter, false)
        changeFilters(cellar.id)
    }

    /**
     * Each non-null zone is sent as a separate data point, in the order lower, upper, middle.
     */
    override fun updateTemperatureValue(lower: Int?, middle: Int?, upper: Int?) {
        if (lower != null) {
            sendDpValue(TuyaDP.LowerZoneTargetTemperature, lower)
        }
        if (upper != null) {
            sendDpValue(TuyaDP.UpperZoneTargetTemperature, upper)
        }
        if (middle != null) {
            sendDpValue(TuyaDP.MiddleZoneTargetTemperature, middle)
        }
    }

    override fun changeTemperatureAutoStatus() {
        // Sends true only when both connections exist and the current mode does not have exactly
        // one zone temperature. For example, two zones give true and one zone gives false.
        sendDpValue(TuyaDP.TemperatureAutoStatus, cellar.isBothECellarAndTuyaConnected && cellar.currentModeZoneTemperatures.size != 1)
    }

    override fun switchPower(cellarId: String, isOn: Boolean) {
        sendDpValue(TuyaDP.CellarSwitch, isOn)
    }

    override fun setCellarTemperatureMode(mode: String) {
        // Only the local copy changes; later reads of cellar in this presenter see the new mode.
        cellar = cellar.copy(temperatureMode = mode)
    }
}
