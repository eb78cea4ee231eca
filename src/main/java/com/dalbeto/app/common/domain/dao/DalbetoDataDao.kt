/*
 * Reference-data source that returns full lists of regions, designations, areas and countries,
 * plus departments filtered by a country code and a cache status. Unlike CacheDalbetoDataDao, it
 * declares no save methods.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.DataCacheResult
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Region

interface DalbetoDataDao {
    suspend fun getRegions(): List<Region>
    suspend fun getDesignations(): List<Designation>
    suspend fun getAreas(): List<Area>
    suspend fun getCountries(): List<Country>
    suspend fun getDepartments(countryCode: String): List<Department>
    suspend fun getCacheStatus(): DataCacheResult
}
