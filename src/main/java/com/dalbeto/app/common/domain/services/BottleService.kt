/*
 * Exposes bottle operations for a cellar, mostly by passing each call straight to BottleDao. After
 * each call that changes a bottle (update, remove, either move, or creating bottles from a
 * put-bottle request), it calls UserWineService.syncWine with the wine id of the returned bottle.
 * The put-bottle request calls (create, read, create bottles from it, delete, change sommelier
 * status) share the bottleRequestId that identifies the request. A flag in LocalStorage records
 * whether the move-bottle tips have been seen.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.core.localstorage.LocalStorage
import com.dalbeto.app.common.domain.dao.BottleDao
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateBottle

import io.github.aakira.napier.Napier

class BottleService(
    private val userWineService: UserWineService,
    private val bottleDao: BottleDao,
    private val localStorage: LocalStorage
) {

    init {
        // Marks this instance so that any later attempt to freeze it raises an error, rather than
        // silently making its state read-only under the Kotlin/Native legacy memory model.
        ensureNeverFrozen()
    }

    suspend fun exportBottlesXLSX(cellarId: String): ByteArray {
        return bottleDao.exportBottlesXLSX(cellarId)
    }

    suspend fun getCellarUserBottles(cellarId: String): List<UserBottle> {
        return bottleDao.getCellarUserBottles(cellarId)
    }

    suspend fun getBottle(cellarId: String, bottleId: String): UserBottle {
        return bottleDao.getBottle(cellarId, bottleId)
    }

    /**
     * syncWine runs only after the DAO call returns, with the wine id nested in the returned
     * UserBottle. If the DAO throws, no sync happens. If syncWine throws, the caller gets that
     * exception even though the update has already been applied.
     */
    suspend fun updateBottle(cellarId: String, bottleId: String, bottle: UpdateBottle): UserBottle {
        return bottleDao.updateBottle(cellarId, bottleId, bottle)
            .also { userWineService.syncWine(it.wine.id) }
    }

    /**
     * The DAO returns the removed UserBottle, so its wine can still be synced after the bottle is
     * gone.
     */
    suspend fun removeBottle(cellarId: String, bottleId: String):UserBottle {
        return bottleDao.removeBottle(cellarId, bottleId)
            .also { userWineService.syncWine(it.wine.id) }
    }

    /**
     * Returns a Bottle, which carries wineId directly instead of the nested wine that UserBottle
     * has.
     */
    suspend fun moveBottleToStorage(cellarId: String, bottleId: String): Bottle {
        return bottleDao.moveBottleToStorage(cellarId, bottleId)
            .also { userWineService.syncWine(it.wineId) }
    }

    suspend fun moveBottleToPosition(
        cellarId: String,
        bottleId: String,
        positionId: String
    ): Bottle {
        return bottleDao.moveBottleToPosition(cellarId, bottleId, positionId)
            .also { userWineService.syncWine(it.wineId) }
    }

    suspend fun createPutBottleRequest(createPutBottle: CreatePutBottle): PutBottle {
        return bottleDao.createPutBottleRequest(createPutBottle)
    }

    suspend fun getPutBottleRequest(bottleRequestId: String): PutBottle {
        return bottleDao.getPutBottleRequest(bottleRequestId)
    }

    suspend fun createBottleFromRequest(
        bottleRequestId: String,
        request: CreateBottleFromRequest
    ): List<Bottle> {
        // Only the first returned bottle's wineId is synced, and only once. An empty list skips
        // the sync entirely.
        return bottleDao.createBottleFromPutBottleRequest(bottleRequestId, request)
            .also{ it.firstOrNull()?.let { res -> userWineService.syncWine(res.wineId) }}
    }

    suspend fun deleteCreateBottleRequest(bottleRequestId: String) {
        return bottleDao.deleteCreateBottleRequest(bottleRequestId)
    }

    suspend fun changePutBottleRequestSommelierStatus(
        bottleRequestId: String,
        activate: Boolean
    ): PutBottle {
        return bottleDao.changePutBottleRequestSommelierStatus(bottleRequestId, activate)
    }

    /**
     * This is the only query here that goes through UserWineService instead of BottleDao.
     */
    suspend fun getBottlesForWine(cellarId: String, wineId: String): List<UserBottleAndWine> {
        return userWineService.getBottlesForWine(cellarId, wineId)
    }

    fun setMoveBottleTipsHasSeen() {
        try {
            localStorage.save("MOVE_BOTTLE_TIPS_ALREADY_SEEN", "true")
            Napier.d("Move Bottle tips marked as alreadySeen", tag = "Bottle")
        } catch (_: Exception) {
            // Ignore
        }
    }

    fun moveBottleTipsIsAlreadySeen(): Boolean {
        try {
            // toBooleanStrictOrNull accepts only "true" or "false". Any other stored text, such as
            // "TRUE", parses to null and falls back to false.
            return localStorage.get("MOVE_BOTTLE_TIPS_ALREADY_SEEN").toBooleanStrictOrNull() ?: false
        } catch (_: Exception) {
            // Ignore
        }
        // Reached only when reading or parsing throws, so a storage failure reads as "not seen
        // yet".
        return false
    }

}
