/*
 * Coordinates wine operations between a data-access object and a user-wine service that is kept in
 * step through sync and remove calls. Reads and create-request steps go straight to the DAO. Each
 * write that changes a user's wine is followed by a sync or removal on the user-wine service. A
 * new wine starts as a create request from createWineRequest, which createWine then turns into a
 * wine and deleteCreateWineRequest discards.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.domain.dao.WineDao
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.operations.UpdateUserWineInfo
import com.dalbeto.app.common.domain.models.operations.UpdateWine

class WineService(private val userWineService: UserWineService, private val wineDao: WineDao) {

    init {
        // Makes any later attempt to freeze this instance throw, so it must stay on the thread
        // that created it.
        ensureNeverFrozen()
    }

    suspend fun getWine(wineId : String) : UserWine {
        return this.userWineService.syncWine(wineId)
    }

    suspend fun getUserWines(refresh: Boolean = false): List<UserWine> {
        // Without refresh, returns whatever the user-wine service already has, with no resync
        // first.
        if(refresh) {
            this.userWineService.syncUserWines()
        }
        return this.userWineService.getUserWines()
    }

    suspend fun getUserWineInfo(wineId: String): UserWineInfo {
        return this.wineDao.getUserWineInfo(wineId)
    }

    suspend fun updateUserWineInfo(wineId: String, info : UpdateUserWineInfo): UserWine {
        this.wineDao.updateUserWineInfo(wineId, info)
        // The result comes from the sync, not the DAO, so callers get the wine as re-read after
        // the write.
        return this.userWineService.syncWine(wineId)
    }

    suspend fun createWine(createWineRequestId : String, update : UpdateWine): Wine {
        // The request is updated before creation so the new wine carries the update; the DAO's
        // wine is returned, not the synced copy.
        this.updateCreateWineRequest(createWineRequestId, update)
        val wine = this.wineDao.createWineFromRequest(createWineRequestId)
        this.userWineService.syncWine(wine.id)
        return wine
    }

    suspend fun deleteCreateWineRequest(createWineRequestId: String) {
        this.wineDao.deleteCreateWineRequest(createWineRequestId)
    }

    suspend fun updateUserWine(wineId : String, update : UpdateWine): Wine {
        val wine = this.wineDao.updateUserWine(wineId, update)
        this.userWineService.syncWine(wine.id)
        return wine
    }

    suspend fun deleteUserWine(wineId : String) {
        this.wineDao.deleteUserWine(wineId)
        // Runs only after the DAO delete returns, so a failed delete leaves the user-wine service
        // unchanged.
        this.userWineService.removeWine(wineId)
    }

    suspend fun createWineRequest(cellarId : String): CreateWine {
        return this.wineDao.createWineRequest(cellarId)
    }

    suspend fun getCreateWineRequest(id: String): CreateWine {
        return this.wineDao.getCreateWineRequest(id)
    }

    suspend fun scanWineRequestPicture(createWineRequestId : String, picture : ByteArray): CreateWine {
        return this.wineDao.scanWineRequestPicture(createWineRequestId, picture)
    }

    suspend fun checkCreateWineScanData(createWineRequestId: String): CreateWine {
        return this.wineDao.checkCreateWineScanData(createWineRequestId)
    }

    private suspend fun updateCreateWineRequest(createWineRequestId: String, update: UpdateWine): CreateWine {
        return this.wineDao.updateCreateWineRequest(createWineRequestId, update)
    }
}
