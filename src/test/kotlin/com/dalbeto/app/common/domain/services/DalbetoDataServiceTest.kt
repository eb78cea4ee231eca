/*
 * Runs DalbetoDataService and UserWineService over the real cache database. Server reads are
 * answered by two fakes that the tests change between calls: ServerData serves the catalogue and a
 * cache status dated long ago, and ServerWines serves the wine list and single wines. The tests
 * check several things: a first sync fills the cache, and a later sync refreshes a list when its
 * status date falls after the last sync. A forced sync or a sync after clearDatabase brings the
 * wines back in line with the server. Syncing or removing one wine leaves the others untouched.
 */
package com.dalbeto.app.common.domain.services

import android.app.Application
import com.dalbeto.app.common.dao.local.areas
import com.dalbeto.app.common.dao.local.catalogueDao
import com.dalbeto.app.common.dao.local.chianti
import com.dalbeto.app.common.dao.local.countries
import com.dalbeto.app.common.dao.local.designations
import com.dalbeto.app.common.dao.local.entreDeuxMers
import com.dalbeto.app.common.dao.local.margaux
import com.dalbeto.app.common.dao.local.openCacheDatabase
import com.dalbeto.app.common.dao.local.regions
import com.dalbeto.app.common.dao.local.userWineDao
import com.dalbeto.app.common.domain.dao.DalbetoDataDao
import com.dalbeto.app.common.domain.dao.WineDao
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.DataCacheResult
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.UserWine
import com.soywiz.klock.DateTime
import com.soywiz.klock.days
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The REST side is played by in-memory DAOs; they should give way to the server replacement once
 * the REST client is in the build.
 */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app's own starts its container, made once per process, for *AppTest.
@Config(application = Application::class)
class DalbetoDataServiceTest {

    /**
     * Every status date is longAgo, so once the cache is filled, no list looks changed until a
     * test moves a date forward.
     */
    private class ServerData : DalbetoDataDao {
        val longAgo = "2020-01-01T00:00:00Z"
        var status = DataCacheResult(longAgo, longAgo, longAgo, longAgo, longAgo)
        var countryList = countries
        var regionList = regions

        override suspend fun getCountries() = countryList
        override suspend fun getRegions() = regionList
        override suspend fun getAreas() = areas
        override suspend fun getDesignations() = designations
        override suspend fun getDepartments(countryCode: String) = emptyList<Department>()
        override suspend fun getCacheStatus() = status
    }

    /** Only the two reads the wine cache sync makes are served. */
    private class ServerWines(var wines: List<UserWine>) : WineDao by unused() {
        override suspend fun getUserWines() = wines
        /**
         * first throws NoSuchElementException for an id that is not in the list.
         */
        override suspend fun getWine(wineId: String) = wines.first { it.wine.id == wineId }
    }

    private val server = ServerData()
    private val serverWines = ServerWines(listOf(margaux, chianti, entreDeuxMers))
    private val db = openCacheDatabase()
    private val catalogue = catalogueDao(db)
    /**
     * The wine service shares the database with the catalogue DAO, and DalbetoDataService drives
     * both during sync.
     */
    private val userWineService = UserWineService(serverWines, userWineDao(db))
    private val service = DalbetoDataService(server, catalogue, userWineService)

    private fun wineIds() = runBlocking { userWineService.getUserWines().map { it.wine.id }.toSet() }

    @Test
    fun syncFillsTheCacheThenRefreshesOnlyWhatTheServerChangedSince() = runBlocking {
        service.sync()
        assertEquals(countries, service.getCountries())
        assertEquals("FR-BOR", service.getRegionByName("Bordeaux")?.id)
        assertEquals(listOf("FR-MARGAUX"), service.getDesignationsForArea("FR-MED").map { it.id })
        assertEquals(setOf("w1", "w2", "w3"), wineIds())

        // The server changes countries (dated after the last sync), regions and wines (dated before).
        val tomorrow = (DateTime.now() + 1.days).toString("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Only the countries date moves past the last sync, so Espagne arrives while Rioja stays
        // out of the cache, even though regionList now holds it.
        server.status = server.status.copy(countries = tomorrow)
        server.countryList = countries + Country("ES", "Espagne")
        server.regionList = regions + Region("ES-RIO", "Rioja", "ES")
        // Dropping chianti here doesn't reach the cache on a plain sync: w2 is still listed just
        // after.
        serverWines.wines = listOf(margaux, entreDeuxMers)
        service.sync()
        assertEquals("ES", service.getCountryByName("Espagne")?.id)
        assertNull(service.getRegionById("ES-RIO"))
        assertEquals(setOf("w1", "w2", "w3"), wineIds())

        // A forced sync drops the wine removed on the server, with its bottles and search entry.
        service.sync(forceSyncBottles = true)
        assertEquals(setOf("w1", "w3"), wineIds())
        assertEquals(emptyList<String>(), userWineService.search("chianti").map { it.wine.id })
        // b2 was chianti's only bottle, so it goes together with the wine.
        assertEquals(listOf("b1", "b3", "b4"), userWineService.getUserAllBottlesWithWine().map { it.bottle.id }.sorted())
    }

    @Test
    fun clearingTheDatabaseEmptiesTheWinesAndMakesTheNextSyncFetchEverything() = runBlocking {
        service.sync()
        // This empties the wines and resets the cache date to 0. That is why the next sync loads
        // Rioja, even though the regions' status date is still long ago.
        service.clearDatabase()
        assertEquals(emptySet<String>(), wineIds())
        assertEquals(0L, catalogue.getCacheDate())
        // The catalogue stays until the next sync replaces it.
        assertEquals(countries, service.getCountries())

        server.regionList = regions + Region("ES-RIO", "Rioja", "ES")
        service.sync()
        assertEquals(setOf("w1", "w2", "w3"), wineIds())
        assertEquals("Rioja", service.getRegionById("ES-RIO")?.name)
    }

    @Test
    fun syncingOneWineUpdatesItAndRemovingItLeavesTheOthers() = runBlocking {
        userWineService.syncUserWines()
        // Margaux's one bottle moves from c1 to c2 on the server; syncWine rewrites w1's bottles,
        // while b3 stays in c1.
        serverWines.wines = listOf(margaux.copy(bottles = margaux.bottles.map { it.copy(cellarId = "c2") }), chianti, entreDeuxMers)
        userWineService.syncWine("w1")
        assertEquals(listOf("b1", "b2", "b4"), userWineService.getUserBottlesWithWineInCellar("c2").map { it.bottle.id }.sorted())
        assertEquals(listOf("b3"), userWineService.getUserBottlesWithWineInCellar("c1").map { it.bottle.id })

        // removeWine drops w2 from both the wine list and the full-text search.
        userWineService.removeWine("w2")
        assertEquals(setOf("w1", "w3"), wineIds())
        assertEquals(emptyList<String>(), userWineService.search("chianti").map { it.wine.id })
    }
}

/**
 * Builds a reflection proxy for interface T whose every method throws
 * UnsupportedOperationException named after the method. ServerWines delegates to it the WineDao
 * members it doesn't override, so any unexpected call fails the test. T has to be an interface for
 * the proxy to be built.
 */
private inline fun <reified T : Any> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
