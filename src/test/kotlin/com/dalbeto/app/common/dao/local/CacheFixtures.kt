/*
 * Fixtures shared by the local cache tests. openCacheDatabase opens a database through the app's
 * own DriverFactory, and the DAO builders wire that database's query objects. A small catalogue
 * holds two countries with one region, one area and one designation each. userWine builds a
 * UserWine whose catalogue entries are looked up in those lists. Three ready wines cover a full
 * French red, an Italian red, and a French white with no area, designation, year or rating whose
 * bottles are split over two cellars.
 */
package com.dalbeto.app.common.dao.local

import android.content.Context
import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.core.config.DriverFactory
import com.dalbeto.app.common.core.config.createDatabase
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.WineRobe
import com.russhwolf.settings.SharedPreferencesSettings
import org.robolectric.RuntimeEnvironment

/** The app's own database file, opened by DriverFactory on Robolectric's SQLite. */
fun openCacheDatabase(): CommonDatabase =
    createDatabase(DriverFactory(RuntimeEnvironment.getApplication()))

/**
 * The catalogue DAO keeps its settings in the Robolectric application's shared preferences named
 * cache.
 */
fun catalogueDao(db: CommonDatabase) = LocalCacheDalbetoDataDao(
    SharedPreferencesSettings(
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE)
    ),
    db.dBCountryQueries, db.dBRegionQueries, db.dBAreaQueries, db.dBDesignationQueries,
)

fun userWineDao(db: CommonDatabase) = LocalCacheUserWineDao(
    db.dBUserWineQueries, db.dBUserBottleQueries, db.dBCountryQueries,
    db.dBRegionQueries, db.dBAreaQueries, db.dBDesignationQueries,
)

val countries = listOf(Country("FR", "France"), Country("IT", "Italie"))
/**
 * The ids chain upward: each region names its country, each area its region and country, and each
 * designation its area, region and country.
 */
val regions = listOf(Region("FR-BOR", "Bordeaux", "FR"), Region("IT-TOS", "Toscane", "IT"))
val areas = listOf(Area("FR-MED", "Médoc", "FR-BOR", "FR"), Area("IT-SIE", "Sienne", "IT-TOS", "IT"))
val designations = listOf(
    Designation("FR-MARGAUX", "Margaux", "FR-MED", "FR-BOR", "FR", DesignationType.AOC),
    Designation("IT-CHIANTI", "Chianti", "IT-SIE", "IT-TOS", "IT", DesignationType.IGP),
)

/** bottles: id to (cellarId, buying price). The catalogue objects come with the wine, as the server sends them. */
fun userWine(
    id: String, name: String, countryId: String, regionId: String, areaId: String?, designationId: String?,
    year: Int?, minAging: Int?, robe: WineRobe, favorite: Boolean, rating: Int?,
    bottles: Map<String, Pair<String, Int>>,
) = UserWine(
    bottles = bottles.map { (bottleId, cellarAndPrice) ->
        Bottle(bottleId, cellarAndPrice.first, wineId = id, addedAt = "2024-03-01T10:00:00Z", buyingPrice = cellarAndPrice.second)
    },
    wine = Wine(id, name = name, domain = name, designationId = designationId, areaId = areaId, regionId = regionId,
        countryId = countryId, year = year, minAging = minAging, robe = robe),
    userWineInfo = UserWineInfo("info-$id", "user-1", id, favorite, rating = rating, stockAlert = 0),
    country = countries.first { it.id == countryId },
    region = regions.first { it.id == regionId },
    area = areas.firstOrNull { it.id == areaId },
    designation = designations.firstOrNull { it.id == designationId },
)

/**
 * Vintage 2015 with minAging 5 gives an apogee year of 2020; its one bottle is in c1 at a buying
 * price of 300.
 */
val margaux = userWine("w1", "Château Margaux", "FR", "FR-BOR", "FR-MED", "FR-MARGAUX", 2015, 5, WineRobe.WINE_RED,
    favorite = true, rating = 5, bottles = mapOf("b1" to ("c1" to 300)))
/**
 * minAging 50 on a 2020 vintage puts the apogee at 2070, which is out of reach for an apogee
 * filter today.
 */
val chianti = userWine("w2", "Chianti Classico", "IT", "IT-TOS", "IT-SIE", "IT-CHIANTI", 2020, 50, WineRobe.WINE_RED,
    favorite = false, rating = 3, bottles = mapOf("b2" to ("c2" to 20)))
/**
 * With no area or designation, both resolve to null in userWine; its two bottles sit in c1 (12)
 * and c2 (15).
 */
val entreDeuxMers = userWine("w3", "Entre-deux-Mers", "FR", "FR-BOR", null, null, null, null, WineRobe.WINE_WHITE,
    favorite = false, rating = null, bottles = mapOf("b3" to ("c1" to 12), "b4" to ("c2" to 15)))
