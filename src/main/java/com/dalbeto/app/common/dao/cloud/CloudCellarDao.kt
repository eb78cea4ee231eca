/*
 * Gives the app its cellar operations mostly by forwarding to the remote API service. The one
 * exception is the active cellar id, which is read from and written to local settings under a
 * fixed key and never goes through the service. Writes made from domain command objects copy their
 * fields into request models. The Tuya device calls hand their domain objects to the service
 * unchanged. The only state touched apart from the service is that settings store, which holds the
 * selection between calls.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.russhwolf.settings.Settings
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.ConfigureConnectedCellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateCellarFromReferenceIdRequest
import com.dalbeto.app.common.dao.cloud.models.request.ShowBottlesInECellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarFiltersRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarMaintenanceRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarTemperatureModeRequest
import com.dalbeto.app.common.domain.dao.CellarDao
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.domain.models.TuyaCellarConfig
import com.dalbeto.app.common.domain.models.TuyaCellarInfo
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.ConfigureConnectedCellar
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.models.operations.CreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.GetOrCreateTuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateCellar
import com.dalbeto.app.common.domain.models.operations.UpdateCellarMaintenance
import com.dalbeto.app.common.domain.models.operations.UpdateCellarTemperatureMode
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDeviceUserInfo
import com.dalbeto.app.common.domain.utils.DateUtils

class CloudCellarDao(
    private val apiService: DalbetoApiService,
    private val preferences: Settings
) : CellarDao {

    companion object {
        /**
         * Stored selections are looked up under this exact key, so renaming it makes earlier saved
         * ids unreachable.
         */
        private const val ACTIVE_CELLAR_ID = "ACTIVE_CELLAR_ID"
    }

    /**
     * With Stately, freezing this instance under the legacy Kotlin/Native memory model throws.
     */
    init {
        ensureNeverFrozen()
    }

    override suspend fun getUserCellars(): List<Cellar> {
        return apiService.getUserCellars()
    }

    override suspend fun getUserCellarsInfo(): List<CellarInfo> {
        return apiService.getUserCellarsInfo()
    }

    override suspend fun getUserCellarReferences(): List<Cellar> {
        return apiService.getUserCellarReferences()
    }

    override suspend fun getCellar(cellarId: String): Cellar {
        return apiService.getCellar(cellarId)
    }

    override suspend fun getCellarInfo(cellarId: String): CellarInfo {
        return apiService.getCellarInfo(cellarId)
    }

    override suspend fun getCellarStructure(cellarId: String): CellarStructure {
        return apiService.getCellarStructure(cellarId)
    }

    override suspend fun getCellarByDeviceId(deviceId: String): Cellar {
        return apiService.getCellarByDeviceId(deviceId)
    }

    override suspend fun requestCellarOwnership(
        deviceId: String,
        configureCellar: ConfigureConnectedCellar
    ): Cellar {
        // The request is built by position from name, purchase place and temperature mode, in the
        // order the request constructor expects.
        return apiService.requestCellarOwnerShip(
            deviceId,
            ConfigureConnectedCellarRequest(
                configureCellar.name,
                configureCellar.buyAt,
                configureCellar.temperatureMode
            )
        )
    }

    override suspend fun createCellar(createCellar: CreateCellar): Cellar {
        return apiService.createCellar(
            createCellar.run {
                // All five values are passed by position, so their order must match the request
                // constructor.
                CreateCellarFromReferenceIdRequest(
                    cellarReferenceId,
                    name,
                    buyAt,
                    temperatureMode,
                    serialNumber
                )
            }
        )
    }

    override suspend fun removeCellar(cellarId: String) {
        apiService.removeCellar(cellarId)
    }

    override suspend fun leaveCellar(cellarId: String) {
        apiService.leaveCellar(cellarId)
    }

    override suspend fun updateCellarMaintenance(updateCellarMaintenance: UpdateCellarMaintenance): Cellar {
        // The maintenance value and the clear flag go together in one request for the given
        // cellar.
        return apiService.updateCellarMaintenance(
            updateCellarMaintenance.cellarId,
            UpdateCellarMaintenanceRequest(updateCellarMaintenance.maintenance, updateCellarMaintenance.clear)
        )
    }

    override suspend fun updateCellarTemperatureMode(updateCellarTemperatureMode: UpdateCellarTemperatureMode): Cellar {
        return apiService.updateCellarTemperatureMode(
            updateCellarTemperatureMode.cellarId,
            UpdateCellarTemperatureModeRequest(updateCellarTemperatureMode.mode)
        )
    }

    override suspend fun changeFilters(cellarId: String): Cellar {
        // The request is stamped with the device's current time as an ISO date-time string, taken
        // at the moment of the call rather than supplied by the caller.
        return apiService.changeFilters(cellarId, UpdateCellarFiltersRequest(DateUtils.nowIsoDateTime()))
    }

    /**
     * Settings returns the default given here when nothing is stored; callers must test for a
     * blank id.
     */
    override suspend fun getActiveCellarId(): String {
        return preferences.getString(ACTIVE_CELLAR_ID, "")
    }

    override suspend fun setActiveCellar(cellarId: String) {
        // Replaces any earlier id under the same key, and the write completes without suspending.
        preferences.putString(ACTIVE_CELLAR_ID, cellarId)
    }

    override suspend fun updateCellar(cellarId: String, updateCellar: UpdateCellar): Cellar {
        // The cellar id is a separate argument, and the request fields are copied by name from the
        // command.
        return apiService.updateCellar(
            cellarId,
            UpdateCellarRequest(
                name = updateCellar.name,
                buyAt = updateCellar.buyAt,
                temperatureMode = updateCellar.temperatureMode,
                serialNumber = updateCellar.serialNumber
            )
        )
    }

    override suspend fun showBottlesInECellar(cellarId: String, bottles: List<String>) {
        // The list of bottle ids is wrapped as it is, so an empty list is sent too.
        apiService.showBottlesInECellar(cellarId, ShowBottlesInECellarRequest(bottles))
    }

    override suspend fun getCellarDevice(cellarId: String): Device {
        return apiService.getMyCellarDevice(cellarId)
    }

    override suspend fun getTuyaCellarConfigs(connectedCellarType: ConnectedCellarType): List<TuyaCellarConfig> {
        return apiService.getTuyaCellarConfigs(connectedCellarType)
    }

    /**
     * A cellar without a Tuya device makes the server answer an error.
     */
    override suspend fun getCellarTuyaDevice(cellarId: String): TuyaDevice {
        return apiService.getMyCellarTuyaDevice(cellarId)
    }

    override suspend fun createECellarTuyaDevice(getOrCreateTuyaDevice: GetOrCreateTuyaDevice): TuyaDevice {
        // The domain object is sent as the body directly, with no request model built in between.
        return apiService.createECellarTuyaDevice(getOrCreateTuyaDevice)
    }

    override suspend fun createTuyaCellarAndDevice(createTuyaCellar: CreateTuyaCellar): TuyaCellarInfo {
        return apiService.createTuyaCellarAndDevice(createTuyaCellar)
    }

    override suspend fun cancelCellarAndTuyaDeviceCreation(cancelCellar: CancelCreateTuyaCellar) {
        // Nothing is returned, so only an exception from the service signals a failure.
        apiService.cancelCellarAndTuyaDeviceCreation(cancelCellar)
    }

    override suspend fun updateTuyaDeviceUserInfo(
        tuyaDeviceId: String,
        updateUserInfo: UpdateTuyaDeviceUserInfo
    ): TuyaDevice {
        // The device id and the user-info object go to the service as they are.
        return apiService.updateTuyaDeviceUserInfo(tuyaDeviceId, updateUserInfo)
    }

    override suspend fun updateTuyaDevice(
        tuyaDeviceId: String,
        updateDevice: UpdateTuyaDevice
    ): TuyaDevice {
        return apiService.updateTuyaDevice(tuyaDeviceId, updateDevice)
    }

}
