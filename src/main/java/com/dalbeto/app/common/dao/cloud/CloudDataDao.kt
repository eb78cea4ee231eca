/*
 * Fetches reference lists from the remote API, with no caching or transformation of its own, so
 * each call asks the service again. Departments are the only list that takes an argument: a
 * country code passed straight to the service. A separate call returns the server's cache status
 * result as it is.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.DalbetoDataDao
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.DataCacheResult
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Region

class CloudDataDao(private val apiService: DalbetoApiService) : DalbetoDataDao {

    init {
        ensureNeverFrozen()
    }

    override suspend fun getCountries(): List<Country> {
        return apiService.getCountries()
    }

    override suspend fun getDepartments(countryCode: String): List<Department> {
        // The country code is passed through unchanged, and the choice of departments is left to
        // the service.
        return apiService.getDepartmentsByCountryCode(countryCode)
    }


    override suspend fun getRegions(): List<Region> {
        return apiService.getRegions()
    }

    override suspend fun getAreas(): List<Area> {
        return apiService.getAreas()
    }

    override suspend fun getDesignations(): List<Designation> {
        return apiService.getDesignations()
    }

    override suspend fun getCacheStatus(): DataCacheResult {
        // The result comes back as the service returns it, and this class does not interpret it.
        return apiService.getCacheStatus()
    }

}
