/*
 * Wraps a CellarDao and adds bookkeeping for the user's active cellar. Creating or claiming a
 * cellar stores its id through the DAO as the active one, and so does fetching a cellar with
 * setAsActive. Active lookups read the stored id and fall back to the user's first cellar when
 * none is stored. getUserCellars also resets the stored id when it matches none of the returned
 * cellars. Most other methods forward straight to the DAO.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.domain.dao.CellarDao
import com.dalbeto.app.common.domain.exceptions.UserDoesNotHaveCellars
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

/**
 * Business logic of user cellars
 * [cellarDao]
 */
class CellarService(private val cellarDao: CellarDao) {

    init {
        // Any later attempt to freeze this instance will fail, which keeps the service from being
        // shared across threads under the Kotlin/Native frozen memory model.
        ensureNeverFrozen()
    }

    /**
     * setActiveCellar runs only after the DAO returns, so if creation throws, the previous active
     * id stays in place.
     */
    suspend fun createCellar(cellar: CreateCellar): Cellar {
        val cellarResponse = this.cellarDao.createCellar(cellar)
        this.setActiveCellar(cellarResponse.id)
        return cellarResponse
    }

    /**
     * If the DAO fetch throws, setActiveCellar is not reached, so an id that could not be loaded
     * is not stored as active.
     */
    suspend fun getCellar(cellarId: String, setAsActive: Boolean = false): Cellar {
        val cellarResponse = this.cellarDao.getCellar(cellarId)
        if(setAsActive) this.setActiveCellar(cellarId)
        return cellarResponse
    }

    suspend fun updateCellar(cellarId: String, updateCellar: UpdateCellar): Cellar {
        return this.cellarDao.updateCellar(cellarId, updateCellar)
    }

    /**
     * The active cellar is looked up again after deletion. Any exception from that lookup becomes
     * null, including UserDoesNotHaveCellars when no stored id is left and the user has no
     * cellars.
     */
    suspend fun removeCellar(cellarId: String): Cellar? {
        this.cellarDao.removeCellar(cellarId)
        return try {
            this.getActiveCellar()
        }
        catch (e: Exception){
            null
        }
    }

    /**
     * An empty list returns early and leaves the stored id untouched. Otherwise, if the stored id
     * matches no returned cellar, the first one becomes active. For example, cellars [A, B] with
     * stored id "" or "C" make A active.
     */
    suspend fun getUserCellars(): List<Cellar> {
        val cellarsResponse = this.cellarDao.getUserCellars()
        if(cellarsResponse.isEmpty()) return cellarsResponse
        val activeCellarId = this.cellarDao.getActiveCellarId()
        if(cellarsResponse.none { it.id == activeCellarId}) this.setActiveCellar(cellarsResponse[0].id)
        return cellarsResponse
    }

    suspend fun getUserCellarsInfo(): List<CellarInfo> {
        return this.cellarDao.getUserCellarsInfo()
    }

    suspend fun getUserCellarReferences(): List<Cellar> {
        return this.cellarDao.getUserCellarReferences()
    }

    /**
     * The cellar returned for the claimed device becomes the active one, just as in createCellar.
     */
    suspend fun requestCellarOwnership(deviceId: String, configureCellar: ConfigureConnectedCellar): Cellar {
        val deviceResponse = this.cellarDao.requestCellarOwnership(deviceId, configureCellar)
        this.setActiveCellar(deviceResponse.id)
        return deviceResponse
    }

    /**
     * Same recovery as removeCellar: it returns the recomputed active cellar, or null if that
     * lookup throws.
     */
    suspend fun leaveCellar(cellarId: String): Cellar? {
        this.cellarDao.leaveCellar(cellarId)
        return try {
            this.getActiveCellar()
        }
        catch (e: Exception){
            null
        }
    }

    suspend fun getCellarInfo(cellarId: String, setAsActive: Boolean = false): CellarInfo {
        val cellarInfoResponse = this.cellarDao.getCellarInfo(cellarId)
        if(setAsActive) this.setActiveCellar(cellarId)
        return cellarInfoResponse
    }

    suspend fun getCellarStructure(cellarId: String, setAsActive: Boolean = false): CellarStructure {
        val cellarStructureResponse = this.cellarDao.getCellarStructure(cellarId)
        if(setAsActive) this.setActiveCellar(cellarId)
        return cellarStructureResponse
    }

    /**
     * Structures are fetched one at a time, in the order of getUserCellars. setAsActive is left
     * false, so only getUserCellars itself may rewrite the stored active id.
     */
    suspend fun getUserCellarStructures(): List<CellarStructure> {
        val userCellarStructures = mutableListOf<CellarStructure>()
        this.getUserCellars().forEach {
            userCellarStructures.add(this.getCellarStructure(it.id))
        }
        return userCellarStructures
    }

    suspend fun getActiveCellar(): Cellar {
        return this.findBestActiveCellar {
            this.getCellar(it)
        }
    }

    /**
     * A non-empty stored id is returned as is, without checking that the cellar still exists.
     */
    suspend fun getActiveCellarId(): String {
        val localActiveCellarId = this.cellarDao.getActiveCellarId()
        if(localActiveCellarId.isNotEmpty()) return localActiveCellarId
        // getUserCellars is called for its side effect: with an empty stored id, no cellar
        // matches, so the first cellar's id is stored. When the list is empty,
        // UserDoesNotHaveCellars is thrown instead.
        this.getUserCellars().firstOrNull() ?: throw UserDoesNotHaveCellars()
        // The id is read again from the DAO because getUserCellars stored it there rather than
        // returning it.
        return this.cellarDao.getActiveCellarId()
    }

    suspend fun setActiveCellar(cellarId: String) {
        this.cellarDao.setActiveCellar(cellarId)
    }

    /**
     * Resolves the active id first, then hands it to the loader. The loaders used here call the
     * getters without setAsActive, so loading does not rewrite the stored id.
     */
    private suspend fun <T> findBestActiveCellar(getCellarObject: suspend (String) -> T): T {
        val activeCellarId = this.getActiveCellarId()
        return getCellarObject(activeCellarId)
    }

    suspend fun getActiveCellarStructure(): CellarStructure {
        return this.findBestActiveCellar {
            this.getCellarStructure(it)
        }
    }

    suspend fun getActiveCellarInfo(): CellarInfo {
        return this.findBestActiveCellar {
            this.getCellarInfo(it)
        }
    }

    suspend fun getCellarDevice(cellarId: String): Device {
        return this.cellarDao.getCellarDevice(cellarId)
    }

    suspend fun getCellarByDeviceId(deviceId: String): Cellar {
        return this.cellarDao.getCellarByDeviceId(deviceId)
    }

    suspend fun changeMaintenanceStatus(updateCellarMaintenance: UpdateCellarMaintenance): Cellar {
        return this.cellarDao.updateCellarMaintenance(updateCellarMaintenance)
    }

    suspend fun changeTemperatureMode(updateCellarTemperatureMode: UpdateCellarTemperatureMode): Cellar {
        return this.cellarDao.updateCellarTemperatureMode(updateCellarTemperatureMode)
    }

    suspend fun changeFilters(cellarId: String): Cellar {
        return this.cellarDao.changeFilters(cellarId)
    }

    /**
     * take(12) passes shorter lists through unchanged. Five ids are sent as five, and twenty are
     * cut to the first twelve.
     */
    suspend fun showBottlesInECellar(cellarId: String, bottles: List<String>) {
        // Only the first 12 bottles are sent to the e-cellar
        this.cellarDao.showBottlesInECellar(cellarId, bottles.take(12))
    }

    suspend fun getTuyaCellarConfigs(connectedCellarType: ConnectedCellarType): List<TuyaCellarConfig>{
        return cellarDao.getTuyaCellarConfigs(connectedCellarType)
    }

    suspend fun getCellarTuyaDevice(cellarId: String): TuyaDevice {
        return this.cellarDao.getCellarTuyaDevice(cellarId)
    }

    suspend fun createECellarTuyaDevice(getOrCreateTuyaDevice: GetOrCreateTuyaDevice): TuyaDevice {
        return this.cellarDao.createECellarTuyaDevice(getOrCreateTuyaDevice)
    }

    /**
     * Unlike createCellar, this does not change the active cellar; the stored id is left as it
     * was.
     */
    suspend fun createCellarAndTuyaDevice(cellar: CreateTuyaCellar): TuyaCellarInfo {
        return this.cellarDao.createTuyaCellarAndDevice(cellar)
    }

    /**
     * The return simply forwards the DAO call's result.
     */
    suspend fun cancelCellarAndTuyaDeviceCreation(cancelCellar: CancelCreateTuyaCellar) {
        return this.cellarDao.cancelCellarAndTuyaDeviceCreation(cancelCellar)
    }

    suspend fun updateTuyaDeviceUserInfo(tuyaDeviceId: String, updateUserInfo: UpdateTuyaDeviceUserInfo): TuyaDevice {
        return this.cellarDao.updateTuyaDeviceUserInfo(tuyaDeviceId, updateUserInfo)
    }

    suspend fun updateTuyaDevice(tuyaDeviceId: String, updateDevice: UpdateTuyaDevice): TuyaDevice {
        return this.cellarDao.updateTuyaDevice(tuyaDeviceId, updateDevice)
    }

}
