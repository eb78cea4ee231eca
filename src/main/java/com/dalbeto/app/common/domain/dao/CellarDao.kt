/*
 * Cellar contract in two halves: shared cellar methods keyed by cellar id, and connected-device
 * methods keyed by device id or cellar id. Most writes return the resulting Cellar or device
 * model. Five calls return nothing: remove, leave, active-cellar selection, creation cancellation
 * and showBottlesInECellar. getActiveCellarId and setActiveCellar form a get/set pair on one
 * stored id.
 */
package com.dalbeto.app.common.domain.dao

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

interface CellarDao {
    //Front Shared Cellars methods
    suspend fun getUserCellarReferences(): List<Cellar>
    suspend fun getUserCellars(): List<Cellar>
    suspend fun getCellar(cellarId: String): Cellar
    suspend fun createCellar(createCellar: CreateCellar): Cellar
    suspend fun updateCellar(cellarId: String, updateCellar: UpdateCellar): Cellar
    /**
     * Unlike updateCellar, this call and updateCellarTemperatureMode take no cellar id argument.
     * Any target cellar can only come from the operation object or from state held by the
     * implementation.
     */
    suspend fun updateCellarMaintenance(updateCellarMaintenance: UpdateCellarMaintenance): Cellar
    suspend fun updateCellarTemperatureMode(updateCellarTemperatureMode: UpdateCellarTemperatureMode): Cellar
    /**
     * Returns a non-null id, empty when none is stored.
     */
    suspend fun getActiveCellarId(): String
    /**
     * Writes the id that getActiveCellarId later returns.
     */
    suspend fun setActiveCellar(cellarId: String)
    /**
     * Returns the cellar with its new filter change date.
     */
    suspend fun changeFilters(cellarId: String): Cellar
    suspend fun removeCellar(cellarId: String)
    suspend fun leaveCellar(cellarId: String)
    suspend fun getCellarInfo(cellarId: String): CellarInfo
    suspend fun getUserCellarsInfo(): List<CellarInfo>
    suspend fun getCellarStructure(cellarId: String): CellarStructure
    /**
     * Reverse lookup from a device id to its Cellar. The return type is non-null, so a miss cannot
     * come back as null.
     */
    suspend fun getCellarByDeviceId(deviceId: String): Cellar

    //CLOUD E-Cellar methods
    suspend fun getCellarTuyaDevice(cellarId: String): TuyaDevice
    suspend fun createECellarTuyaDevice(getOrCreateTuyaDevice: GetOrCreateTuyaDevice): TuyaDevice
    suspend fun updateTuyaDevice(tuyaDeviceId: String, updateDevice: UpdateTuyaDevice): TuyaDevice
    suspend fun getCellarDevice(cellarId: String): Device
    /**
     * Takes a device id, not a cellar id, and returns a Cellar. This links the device-keyed and
     * cellar-keyed halves of the contract.
     */
    suspend fun requestCellarOwnership(deviceId: String, configureCellar: ConfigureConnectedCellar): Cellar
    suspend fun getTuyaCellarConfigs(connectedCellarType: ConnectedCellarType): List<TuyaCellarConfig>
    suspend fun createTuyaCellarAndDevice(createTuyaCellar: CreateTuyaCellar): TuyaCellarInfo
    /**
     * Counterpart to createTuyaCellarAndDevice that returns nothing, so a cancellation reports no
     * result to the caller.
     */
    suspend fun cancelCellarAndTuyaDeviceCreation(cancelCellar: CancelCreateTuyaCellar)
    suspend fun updateTuyaDeviceUserInfo(
        tuyaDeviceId: String,
        updateDevice: UpdateTuyaDeviceUserInfo
    ): TuyaDevice

    //E-Cellar specific methods
    suspend fun showBottlesInECellar(cellarId: String, bottles: List<String>)
}
