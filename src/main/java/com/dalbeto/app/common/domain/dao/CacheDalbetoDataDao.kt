/*
 * Local cache contract for regions, areas, designations and countries. Each has a bulk getter, a
 * bulk save, and lookups by id, by name or by a parent value. Single lookups return a nullable
 * model, and list queries return a non-null List. A stored cache date sits beside the data.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Region

/**
 * Data access to Dalbeto data (cache handling) From LOCAL DATABASE
 */
interface CacheDalbetoDataDao {
    /**
     * Pairs with setCacheDate, which takes the same Long as its parameter unix. No other unit is
     * declared here.
     */
    suspend fun getCacheDate(): Long
    suspend fun setCacheDate(unix: Long)

    //Region data
    suspend fun getRegions(): List<Region>
    suspend fun saveRegions(regions: List<Region>)
    suspend fun getRegionById(id: String): Region?
    suspend fun getRegionByName(name: String): Region?
    suspend fun getRegionsForCountry(country: String): List<Region>

    //Area data
    suspend fun getAreas(): List<Area>
    suspend fun saveAreas(areas: List<Area>)
    suspend fun getAreaById(id: String): Area?
    suspend fun getAreaByName(name: String): Area?
    suspend fun getAreasForCountry(country: String): List<Area>
    /**
     * Parent filters are plain Strings rather than models. Callers must pass whatever key the
     * implementation matches on.
     */
    suspend fun getAreasForRegion(region: String): List<Area>

    //Designation data
    suspend fun getDesignations(): List<Designation>
    suspend fun saveDesignations(designations: List<Designation>)
    suspend fun getDesignationById(id: String): Designation?
    suspend fun getDesignationByName(name: String): Designation?
    suspend fun getDesignationsForCountry(country: String): List<Designation>
    suspend fun getDesignationsForRegion(region: String): List<Designation>
    suspend fun getDesignationsForArea(area: String): List<Designation>

    //Country data
    suspend fun getCountries(): List<Country>
    suspend fun saveCountries(countries: List<Country>)
    suspend fun getCountryById(id: String): Country?
    suspend fun getCountryByName(name: String): Country?

    suspend fun clear()
}
