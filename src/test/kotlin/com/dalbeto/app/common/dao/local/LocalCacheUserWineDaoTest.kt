package com.dalbeto.app.common.dao.local

import android.app.Application
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.app.common.domain.models.operations.SearchBottlesWines
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain application: the app's own starts its container, made once per process, for *AppTest.
@Config(application = Application::class)
class LocalCacheUserWineDaoTest {

    private val db = openCacheDatabase()
    private val dao = userWineDao(db)

    @Before
    fun fillCache() = runBlocking {
        val catalogue = catalogueDao(db)
        catalogue.saveCountries(countries)
        catalogue.saveRegions(regions)
        catalogue.saveAreas(areas)
        catalogue.saveDesignations(designations)
        dao.replaceUserWines(listOf(margaux, chianti, entreDeuxMers))
    }

    private fun search(filters: SearchBottlesWines) = runBlocking { dao.search(filters) }
    private fun ids(filters: SearchBottlesWines) = search(filters).map { it.wine.id }.toSet()

    @Test
    fun searchAppliesEachFilterToTheCachedWines() {
        assertEquals(setOf("w1", "w2", "w3"), ids(SearchBottlesWines()))
        // A country is found by its catalogue name, not only by its id.
        assertEquals(setOf("w1", "w3"), ids(SearchBottlesWines(country = "France")))
        assertEquals(setOf("w2"), ids(SearchBottlesWines(region = "Tosc")))
        assertEquals(setOf("w1"), ids(SearchBottlesWines(designation = "Margaux", designationTypes = listOf(DesignationType.AOC))))
        assertEquals(setOf("w3"), ids(SearchBottlesWines(robes = listOf(WineRobe.WINE_WHITE))))
        // A year filter drops the wines without a year.
        assertEquals(setOf("w1"), ids(SearchBottlesWines(years = listOf(2015))))
        assertEquals(setOf("w1"), ids(SearchBottlesWines(onlyFavorites = true)))
        assertEquals(setOf("w1", "w2"), ids(SearchBottlesWines(rating = 3)))
        // Only Margaux (2015 + 5 years) has reached its apogee.
        assertEquals(setOf("w1"), ids(SearchBottlesWines(onlyApogees = true)))
    }

    @Test
    fun cellarAndPriceFiltersSelectTheBottles() {
        val inSecondCellar = search(SearchBottlesWines(cellarIds = listOf("c2")))
        assertEquals(mapOf("w2" to listOf("b2"), "w3" to listOf("b4")), inSecondCellar.associate { it.wine.id to it.bottles.map { b -> b.id } })
        // Without a cellar filter a wine stays, with no bottle, when none fits the price range.
        val expensive = search(SearchBottlesWines(minPrice = 100))
        assertEquals(mapOf("w1" to listOf("b1"), "w2" to listOf(), "w3" to listOf()), expensive.associate { it.wine.id to it.bottles.map { b -> b.id } })
    }

    @Test
    fun fullTextSearchMatchesWordPrefixesWithoutCaseOrAccents() = runBlocking {
        assertEquals(listOf("w1"), dao.searchRaw("CHÂT").map { it.wine.id })
        // Catalogue names sent with the wine are indexed too.
        assertEquals(listOf("w2"), dao.searchRaw("toscane").map { it.wine.id })
        // Every word must match.
        assertEquals(listOf("w1"), dao.searchRaw("bordeaux  2015").map { it.wine.id })
        assertEquals(setOf("w1", "w3"), dao.searchRaw("bord").map { it.wine.id }.toSet())
        // A wine read back carries its bottles, catalogue entries and the user's rating.
        val wine = dao.searchRaw("mers").single()
        assertEquals(listOf("b3", "b4"), wine.bottles.map { it.id }.sorted())
        assertEquals("Bordeaux", wine.region?.name)
        assertEquals(null, wine.area)
        assertEquals(5, dao.searchRaw("CHÂT").single().userWineInfo.rating)
    }

    @Test
    fun notInQueriesListOtherIdsAndDeleteTheRest() {
        val wines = db.dBUserWineQueries
        val bottles = db.dBUserBottleQueries
        assertEquals(listOf("IT"), wines.getAllCountriesNotIn(listOf("FR")).executeAsList().map { it.countryId })
        assertEquals(listOf("IT-TOS"), wines.getAllRegionsNotIn(listOf("FR-BOR")).executeAsList().map { it.regionId })
        // A wine without an area or designation is never listed.
        assertEquals(listOf("IT-SIE"), wines.getAllAreasNotIn(listOf("FR-MED")).executeAsList().map { it.areaId })
        assertEquals(listOf("FR-MARGAUX"), wines.getAllDesignationsNotIn(listOf("IT-CHIANTI")).executeAsList().map { it.designationId })

        bottles.deleteOtherBottlesForWine("w3", listOf("b3"))
        assertEquals(listOf("b3"), bottles.getWineBottles("w3").executeAsList().map { it.id })
        bottles.deleteBottlesForWinesNotInList(listOf("w1", "w2"))
        assertEquals(listOf("b1", "b2"), bottles.getAll().executeAsList().map { it.id }.sorted())
        wines.deleteWinesNotInList(listOf("w1"))
        assertEquals(listOf("w1"), wines.getAll().executeAsList().map { it.id })
    }
}
