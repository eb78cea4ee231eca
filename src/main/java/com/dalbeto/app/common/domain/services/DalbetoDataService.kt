/*
 * Keeps a local cache of wine reference data (countries, regions, areas and designations) in step
 * with dalbetoDataDao, and serves lookups from that cache. sync reads the stored cache date and a
 * cache status from dalbetoDataDao. It refetches each category whose status reports a needed
 * update, optionally resyncs user wines, and then records the current time as the new cache date.
 * Nearly all reads go to cacheDataDao; only departments are fetched from dalbetoDataDao on every
 * call.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.soywiz.klock.DateTime
import com.dalbeto.app.common.domain.dao.CacheDalbetoDataDao
import com.dalbeto.app.common.domain.dao.DalbetoDataDao
import com.dalbeto.app.common.domain.models.Department
import io.github.aakira.napier.Napier

class DalbetoDataService constructor(
    private val dalbetoDataDao: DalbetoDataDao,
    private val cacheDataDao: CacheDalbetoDataDao,
    private val userWineService: UserWineService,
) {

    init {
        // Stately's ensureNeverFrozen makes any later attempt to freeze this instance throw.
        ensureNeverFrozen()
    }

    suspend fun clearDatabase() {
        // Only the cache date and user wine data are reset here; the saved countries, regions,
        // areas and designations are left in the cache.
        cacheDataDao.setCacheDate(0)
        userWineService.clearData()
    }

    suspend fun resetCacheDate() {
        cacheDataDao.setCacheDate(0)
    }

    /**
     * Refetches countries without touching the cache date, so the next sync still compares against
     * the earlier timestamp.
     */
    suspend fun syncLocalCountries() {
        Napier.d("Syncing countries")
        val countries = dalbetoDataDao.getCountries()
        cacheDataDao.saveCountries(countries)
    }

    suspend fun sync(forceSyncBottles: Boolean = false) {
        // Every needs*Update check below compares against this single stored value.
        val cacheDate = cacheDataDao.getCacheDate()
        val cacheInfo = dalbetoDataDao.getCacheStatus()
        Napier.d(cacheInfo.toString())

        if (cacheInfo.needsCountryUpdate(cacheDate)) {
            val countries = dalbetoDataDao.getCountries()
            cacheDataDao.saveCountries(countries)
            Napier.d("Update countries cache")
        }

        if (cacheInfo.needsRegionUpdate(cacheDate)) {
            val regions = dalbetoDataDao.getRegions()
            cacheDataDao.saveRegions(regions)
            Napier.d("Update regions cache")
        }

        if (cacheInfo.needsAreaUpdate(cacheDate)) {
            val areas = dalbetoDataDao.getAreas()
            cacheDataDao.saveAreas(areas)
            Napier.d("Update areas cache")
        }

        if (cacheInfo.needsDesignationUpdate(cacheDate)) {
            val designations = dalbetoDataDao.getDesignations()
            cacheDataDao.saveDesignations(designations)
            Napier.d("Update designations cache")
        }

        // forceSyncBottles bypasses the status check for user wines only; the reference categories
        // still follow cacheInfo.
        if (forceSyncBottles || cacheInfo.needsBottleWineUpdate(cacheDate)) {
            userWineService.syncUserWines()
            Napier.d("Update user cache")
        }

        // Written only after every step succeeds; if a fetch or save throws, the old date stays
        // and the next sync checks again.
        cacheDataDao.setCacheDate(DateTime.now().unixMillisLong)
    }

    suspend fun getCountries() = cacheDataDao.getCountries()

    suspend fun getDepartmentsByCountryCode(countryCode: String): List<Department> {
        // Empty or whitespace-only codes, such as "  ", return an empty list without calling the
        // DAO.
        if (countryCode.isBlank())
            return emptyList()
        return dalbetoDataDao.getDepartments(countryCode)
    }

    suspend fun getRegions() = cacheDataDao.getRegions()

    suspend fun getAreas() = cacheDataDao.getAreas()

    suspend fun getDesignations() = cacheDataDao.getDesignations()

    suspend fun getCountryById(id: String) = cacheDataDao.getCountryById(id)

    suspend fun getRegionById(id: String) = cacheDataDao.getRegionById(id)

    suspend fun getAreaById(id: String) = cacheDataDao.getAreaById(id)

    suspend fun getDesignationById(id: String) = cacheDataDao.getDesignationById(id)

    suspend fun getCountryByName(name: String) = cacheDataDao.getCountryByName(name)

    suspend fun getRegionByName(name: String) = cacheDataDao.getRegionByName(name)

    suspend fun getAreaByName(name: String) = cacheDataDao.getAreaByName(name)

    suspend fun getDesignationByName(name: String) = cacheDataDao.getDesignationByName(name)

    /**
     * These filtered lookups read the cache, so they reflect the data as of the last sync.
     */
    suspend fun getRegionsForCountry(country: String) = cacheDataDao.getRegionsForCountry(country)
    suspend fun getAreasForCountry(country: String) = cacheDataDao.getAreasForCountry(country)
    suspend fun getDesignationsForCountry(country: String) =
        cacheDataDao.getDesignationsForCountry(country)

    suspend fun getAreasForRegion(region: String) = cacheDataDao.getAreasForRegion(region)
    suspend fun getDesignationsForRegion(region: String) =
        cacheDataDao.getDesignationsForRegion(region)

    suspend fun getDesignationsForArea(area: String) = cacheDataDao.getDesignationsForArea(area)

}
