/*
 * Reads the reference catalogue through CloudDataDao and checks that it is consistent. Departments
 * are filtered by country, regions and designations point at known parents, and the cache status
 * reports whether a given country cache time is stale.
 */
package com.dalbeto.app.common.dao.cloud

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudDataDaoTest {

    @Test
    fun catalogueIsServedWithDepartmentsByCountryAndACacheDateToCompare() = runBlocking {
        val data = CloudDataDao(TestBackend.newUser().api)

        val countries = data.getCountries().map { it.id }
        assertTrue("fr" in countries)
        val departments = data.getDepartments("fr")
        assertTrue(departments.isNotEmpty() && departments.all { it.countryCode == "fr" })
        // A country without departments gives an empty list, not an error.
        assertEquals(emptyList<Any>(), data.getDepartments("it"))
        // Every region's country, and every designation's region, is in the catalogue.
        assertTrue(data.getRegions().all { it.countryId in countries })
        val regions = data.getRegions().map { it.id }
        assertTrue(data.getDesignations().all { it.regionId in regions })
        val status = data.getCacheStatus()
        assertTrue(status.needsCountryUpdate(0))
        // needsCountryUpdate takes a time in milliseconds: 0 is older than the server's cache
        // date, while a minute in the future is not.
        assertTrue(!status.needsCountryUpdate(System.currentTimeMillis() + 60_000))
    }
}
