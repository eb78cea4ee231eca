/*
 * Caches reference data for countries, regions, areas and designations in four SQL tables, plus
 * one timestamp in key-value Settings. Each save method replaces its table's whole contents. The
 * get methods read rows back and turn the generated row types into domain models through the
 * private converters at the end. Nothing here updates the timestamp when tables are saved or
 * cleared, so it changes only through setCacheDate.
 */
package com.dalbeto.app.common.dao.local

import co.touchlab.stately.ensureNeverFrozen
import com.russhwolf.settings.Settings
import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.Db_area
import com.dalbeto.app.common.Db_country
import com.dalbeto.app.common.Db_designation
import com.dalbeto.app.common.Db_region
import com.dalbeto.app.common.domain.dao.CacheDalbetoDataDao
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.Region
import io.github.aakira.napier.Napier

class LocalCacheDalbetoDataDao(private val preferences: Settings,
                               private val countryQueries: DBCountryQueries,
                               private val regionQueries: DBRegionQueries,
                               private val areaQueries: DBAreaQueries,
                               private val designationQueries: DBDesignationQueries
) : CacheDalbetoDataDao {

    init {
        // On Kotlin/Native, Stately makes any later attempt to freeze this instance throw, so
        // freezing surfaces at that point rather than as a failed mutation elsewhere.
        ensureNeverFrozen()
    }

    /**
     * Overwrites any earlier value with no checks, so a smaller number can replace a larger one.
     */
    override suspend fun setCacheDate(unix: Long) {
        preferences.putLong(
            key = LAST_UPDATE_CACHE_KEY,
            value = unix
        )
    }

    override suspend fun getCacheDate(): Long {
        // Returns 0 when nothing has been stored, which compares as older than any positive
        // timestamp.
        return preferences.getLong(key = LAST_UPDATE_CACHE_KEY, defaultValue = 0)
    }

    override suspend fun saveCountries(countries: List<Country>) {
        // The delete and all inserts run in one transaction, so readers never see a half-filled
        // table. If an insert throws, the transaction rolls back and the previous rows remain. An
        // empty list leaves the table empty.
        countryQueries.transaction {
            countryQueries.deleteAll()
            countries.forEach { country ->
                countryQueries.insert(country.id, country.name)
            }
        }
    }

    override suspend fun saveRegions(regions: List<Region>) {
        // Uses the same delete-then-insert transaction as saveCountries; each region keeps its
        // countryId as a column for getRegionsForCountry.
        regionQueries.transaction {
            regionQueries.deleteAll()
            regions.forEach { region ->
                regionQueries.insert(region.id, region.name, region.countryId)
            }
        }
    }

    override suspend fun saveAreas(areas: List<Area>) {
        // Uses the same replace-all transaction, storing both regionId and countryId so areas can
        // be filtered by either.
        areaQueries.transaction {
            areaQueries.deleteAll()
            areas.forEach { area ->
                areaQueries.insert(area.id, area.name, area.regionId, area.countryId)
            }
        }
    }

    override suspend fun saveDesignations(designations: List<Designation>) {
        // Uses the same replace-all transaction; designations carry area, region and country ids
        // plus type, which the three getDesignationsFor methods filter on.
        designationQueries.transaction {
            designationQueries.deleteAll()
            designations.forEach { designation ->
                designationQueries.insert(designation.id, designation.name, designation.areaId, designation.regionId, designation.countryId, designation.type)
            }
        }
    }

    override suspend fun clear() {
        // Each deleteAll runs on its own with no enclosing transaction, so a failure partway
        // leaves the earlier tables emptied and the later ones intact. The cache date is not
        // reset.
        countryQueries.deleteAll()
        regionQueries.deleteAll()
        areaQueries.deleteAll()
        designationQueries.deleteAll()
    }

    override suspend fun getCountries(): List<Country> {
        // An empty table yields an empty list; rows come back in the order getAll returns them.
        return countryQueries.getAll().executeAsList().map {
            countryFrom(it)
        }
    }

    override suspend fun getRegions(): List<Region> {
        return regionQueries.getAll().executeAsList().map {
            regionFrom(it)
        }
    }

    override suspend fun getAreas(): List<Area> {
        return areaQueries.getAll().executeAsList().map {
            areaFrom(it)
        }
    }

    override suspend fun getDesignations(): List<Designation> {
        return designationQueries.getAll().executeAsList().map {
            designationFrom(it)
        }
    }

    override suspend fun getCountryById(id: String): Country? {
        // executeAsOneOrNull gives null when no row matches and throws when more than one does.
        val dbCountry = countryQueries.getById(id).executeAsOneOrNull()
        // The return inside let leaves the function with the mapped model; otherwise control falls
        // through to return null.
        dbCountry?.let { return countryFrom(it) }
        return null
    }

    override suspend fun getRegionById(id: String): Region? {
        val dbRegion = regionQueries.getById(id).executeAsOneOrNull()
        dbRegion?.let { return regionFrom(it) }
        return null
    }

    override suspend fun getAreaById(id: String): Area? {
        val dbArea = areaQueries.getById(id).executeAsOneOrNull()
        dbArea?.let { return areaFrom(it) }
        return null
    }

    override suspend fun getDesignationById(id: String): Designation? {
        val dbDesignation = designationQueries.getById(id).executeAsOneOrNull()
        dbDesignation?.let { return designationFrom(it) }
        return null
    }

    override suspend fun getCountryByName(name: String): Country? {
        countryQueries.getByName(name).executeAsList().map {countryFrom(it)}.toString().let {
            Napier.e(it)
        }
        // A name shared by two rows makes this throw rather than pick one; the other ByName
        // lookups behave the same way.
        val dbCountry = countryQueries.getByName(name).executeAsOneOrNull()
        dbCountry?.let { return countryFrom(it) }
        return null
    }

    override suspend fun getRegionByName(name: String): Region? {
        val dbRegion = regionQueries.getByName(name).executeAsOneOrNull()
        dbRegion?.let { return regionFrom(it) }
        return null
    }

    override suspend fun getAreaByName(name: String): Area? {
        val dbArea = areaQueries.getByName(name).executeAsOneOrNull()
        dbArea?.let { return areaFrom(it) }
        return null
    }

    override suspend fun getDesignationByName(name: String): Designation? {
        val dbDesignation = designationQueries.getByName(name).executeAsOneOrNull()
        dbDesignation?.let { return designationFrom(it) }
        return null
    }

    override suspend fun getRegionsForCountry(country: String): List<Region> {
        // The argument is passed to getByCountryId as an id, not a country name.
        return regionQueries.getByCountryId(country).executeAsList().map {
            regionFrom(it)
        }
    }

    override suspend fun getAreasForCountry(country: String): List<Area> {
        return areaQueries.getByCountryId(country).executeAsList().map {
            areaFrom(it)
        }
    }

    override suspend fun getDesignationsForCountry(country: String): List<Designation> {
        return designationQueries.getByCountryId(country).executeAsList().map {
            designationFrom(it)
        }
    }

    override suspend fun getAreasForRegion(region: String): List<Area> {
        // The region argument goes to getByRegionId as an id; an unknown id gives an empty list.
        return areaQueries.getByRegionId(region).executeAsList().map {
            areaFrom(it)
        }
    }

    override suspend fun getDesignationsForRegion(region: String): List<Designation> {
        return designationQueries.getByRegionId(region).executeAsList().map {
            designationFrom(it)
        }
    }

    override suspend fun getDesignationsForArea(area: String): List<Designation> {
        // Returns only designations whose area matches; ones stored with another area id are not
        // included.
        return designationQueries.getByAreaId(area).executeAsList().map {
            designationFrom(it)
        }
    }

    private fun areaFrom(dbArea: Db_area): Area {
        // Arguments are positional, so their order must match the Area constructor: id, name,
        // regionId, countryId. Swapping two same-typed ids would compile and silently mix up the
        // hierarchy.
        return Area(dbArea.id, dbArea.name, dbArea.regionId, dbArea.countryId)
    }

    private fun regionFrom(dbRegion: Db_region): Region {
        return Region(dbRegion.id, dbRegion.name, dbRegion.countryId)
    }

    private fun countryFrom(dbCountry: Db_country): Country {
        return Country(dbCountry.id, dbCountry.name)
    }

    private fun designationFrom(dbDesignation: Db_designation): Designation {
        // Copies all six columns in constructor order: id, name, areaId, regionId, countryId,
        // type.
        return Designation(dbDesignation.id, dbDesignation.name, dbDesignation.areaId, dbDesignation.regionId, dbDesignation.countryId, dbDesignation.type)
    }

    companion object {
        private const val LAST_UPDATE_CACHE_KEY = "LAST_UPDATE_CACHE_KEY"
    }
}
