/*
 * Keeps a local cache of the user's wines and bottles in step with the remote wine DAO, and serves
 * every read from that cache. Only syncUserWines and syncWine call wineDao; they fetch and then
 * write the result into the cache. All getters and both search overloads query only the cache, so
 * they show the state as of the last sync or local removal.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.domain.dao.CacheUserWineDao
import com.dalbeto.app.common.domain.dao.WineDao
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.operations.SearchBottlesWines

class UserWineService(private val wineDao: WineDao, private val searchUserWineDao: CacheUserWineDao) {

    init {
        ensureNeverFrozen()
    }

    suspend fun clearData() {
        // Empties both the cached wines and the cached bottles.
        return searchUserWineDao.clearUserWinesAndBottles()
    }

    suspend fun syncUserWines() {
        val userWines = wineDao.getUserWines()
        // Replaces the whole cached set with the fetched list instead of merging into it.
        searchUserWineDao.replaceUserWines(userWines)
    }

    suspend fun syncWine(wineId: String): UserWine {
        val dbWine = wineDao.getWine(wineId);
        // Wraps the one fetched wine in a list so it is merged into the cache without replacing
        // the other entries, then returns that same fetched object.
        searchUserWineDao.updateUserWines(listOf(dbWine))
        return dbWine;
    }

    suspend fun removeWine(wineId: String) {
        // Removes the wine from the cache only; wineDao is not called.
        searchUserWineDao.removeUserWine(wineId);
    }

    suspend fun getUserWines(): List<UserWine> {
        return searchUserWineDao.getAll()
    }

    suspend fun getUserBottlesWithWineInCellar(cellarId: String): List<UserBottleAndWine> {
        return searchUserWineDao.getBottlesWithWineDataInCellar(cellarId)
    }

    suspend fun getUserAllBottlesWithWine(): List<UserBottleAndWine> {
        return searchUserWineDao.getUserAllBottlesWithWine()
    }

    suspend fun search(filters: SearchBottlesWines): List<UserWine> {
        return searchUserWineDao.search(filters)
    }

    /**
     * String overload for free-text queries, passed to searchRaw; structured SearchBottlesWines
     * filters use the overload above.
     */
    suspend fun search(raw: String): List<UserWine> {
        return searchUserWineDao.searchRaw(raw)
    }

    suspend fun getBottlesForWine(cellarId: String, wineId: String): List<UserBottleAndWine> {
        return searchUserWineDao.getBottlesForWineCellar(cellarId, wineId)
    }

}
