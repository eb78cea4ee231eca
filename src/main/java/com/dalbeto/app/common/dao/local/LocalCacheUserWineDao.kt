/*
 * Keeps a local database cache of a user's wines and bottles, resolving country, region, area and
 * designation from their own tables and keeping a full-text search entry per wine. Every write of
 * a wine goes through updateOrCreateUserWine, which upserts the wine row, rewrites its search text
 * and replaces its bottle rows; replaceUserWines and updateUserWines run it inside a transaction.
 * Reads turn each wine row and its bottle rows into domain objects through the private to
 * extension. search turns structured filters into one query, while searchRaw matches free text
 * against the search entries. Both the stored search text and the typed terms have their accents
 * replaced the same way, so the two stay comparable.
 */
package com.dalbeto.app.common.dao.local

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.DBUserBottleQueries
import com.dalbeto.app.common.DBUserWineQueries
import com.dalbeto.app.common.Db_user_bottle
import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.dao.CacheUserWineDao
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.app.common.domain.models.operations.SearchBottlesWines
import com.dalbeto.app.common.domain.utils.DateUtils

/**
 * Implements CacheUserWineDao over six generated query objects. All wine and bottle writes go
 * through userWineQueries.transaction or plain calls on these objects, and the class keeps no
 * other state.
 */
class LocalCacheUserWineDao(
    private val userWineQueries: DBUserWineQueries,
    private val userBottleQueries: DBUserBottleQueries,
    private val countryQueries: DBCountryQueries,
    private val regionQueries: DBRegionQueries,
    private val areaQueries: DBAreaQueries,
    private val designationQueries: DBDesignationQueries,
) : CacheUserWineDao {
    /**
     * The patterns are compiled once and shared by every instance.
     */
    companion object {
        /**
         * Each regex is an alternation of escaped characters, and any of those characters is
         * replaced by the single plain letter paired with it. Entries apply one after another in
         * map order through the fold in replaceDiacritics.
         */
        private val diacriticReplacements = mapOf(
            "\u00e2|\u00e0|\u00e1|\u00e4|\u00e3|\u00e5|\u0101".toRegex() to "a",
            "\u00e7|\u0107|\u010d".toRegex() to "c",
            "\u00e9|\u00e8|\u00ea|\u00eb|\u0113|\u0119|\u0117".toRegex() to "e",
            "\u00ee|\u00ef|\u00ec|\u00ed|\u012f|\u012b".toRegex() to "i",
            "\u00f1|\u0144".toRegex() to "n",
            "\u00f4|\u00f6|\u00f2|\u00f3|\u00f5|\u00f8|\u014d".toRegex() to "o",
            "\u00fb|\u00f9|\u00fc|\u00fa|\u016b".toRegex() to "u",
            "\u00ff".toRegex() to "y",
        )
    }

    init {
        // Stately's ensureNeverFrozen makes any later attempt to freeze this object throw, so the
        // instance must stay on the thread that created it.
        ensureNeverFrozen()
    }

    /**
     * Rebuilds the whole cache from the given list: wines, bottles and search entries are cleared,
     * then each wine is written again.
     */
    override suspend fun replaceUserWines(userWines: List<UserWine>) {
        // The deletes and inserts share one transaction, so readers never see the cache half
        // emptied and half refilled.
        userWineQueries.transaction {
            userWineQueries.deleteAll()
            userBottleQueries.deleteAll()
            userWineQueries.deleteAllFts()

            // updateOrCreateUserWine also deletes bottles per wine, which finds nothing here
            // because every bottle was just removed.
            userWines.forEach { userWine ->
                updateOrCreateUserWine(userWine)
            }
        }
    }

    /**
     * Upserts only the given wines. Wines already cached but absent from the list are left as they
     * are.
     */
    override suspend fun updateUserWines(userWines: List<UserWine>) {
        userWineQueries.transaction {
            userWines.forEach { userWine ->
                updateOrCreateUserWine(userWine)
            }
        }
    }

    /**
     * Removes every wine and bottle row in one transaction.
     */
    override suspend fun clearUserWinesAndBottles() {
        userWineQueries.transaction {
            userWineQueries.deleteAll()
            userBottleQueries.deleteAll()
        }
    }

    override suspend fun getAll(): List<UserWine> {
        // Runs one bottle query per wine row to attach that wine's bottles.
        return userWineQueries.getAll().executeAsList().map { wine ->
            val bottles = userBottleQueries.getWineBottles(wineId = wine.id).executeAsList()
            wine.to(bottles)
        }
    }

    /**
     * Gives one result per bottle in the cellar, each paired with its wine's data. A bottle whose
     * wine row is missing yields null and is dropped by mapNotNull.
     */
    override suspend fun getBottlesWithWineDataInCellar(cellarId: String): List<UserBottleAndWine> {
        return userBottleQueries.getAllInCellar(cellarId).executeAsList()
            .mapNotNull { bottle ->
                userWineQueries.getById(bottle.wineId).executeAsOneOrNull()?.let { wine ->
                    val userWine = wine.to(listOf(bottle))
                    UserBottleAndWine(
                        userWine.bottles.first(),
                        userWine.wine,
                        userWine.userWineInfo,
                        userWine.country,
                        userWine.region,
                        userWine.area,
                        userWine.designation
                    )
                }
            }
    }

    /**
     * Same pairing as getBottlesWithWineDataInCellar, but over every cached bottle regardless of
     * cellar.
     */
    override suspend fun getUserAllBottlesWithWine(): List<UserBottleAndWine> {
        return userBottleQueries.getAll().executeAsList()
            .mapNotNull { bottle ->
                userWineQueries.getById(bottle.wineId).executeAsOneOrNull()?.let { wine ->
                    val userWine = wine.to(listOf(bottle))
                    UserBottleAndWine(
                        userWine.bottles.first(),
                        userWine.wine,
                        userWine.userWineInfo,
                        userWine.country,
                        userWine.region,
                        userWine.area,
                        userWine.designation
                    )
                }
            }
    }

    override suspend fun getBottlesForWineCellar(
        cellarId: String,
        wineId: String
    ): List<UserBottleAndWine> {
        // Only bottles of this wine stored in this single cellar are fetched.
        val bottles = userBottleQueries.getWineBottlesInCellars(
            wineId = wineId,
            listOf(cellarId),
        ).executeAsList()
        // The wine row is read once and reused for every bottle. If it is missing, every element
        // maps to null and filterNotNull returns an empty list.
        val dbWine = userWineQueries.getById(wineId).executeAsOneOrNull()
        return bottles.map { bottle ->
            dbWine?.let { wine ->
                val userWine = wine.to(listOf(bottle))
                UserBottleAndWine(
                    userWine.bottles.first(),
                    userWine.wine,
                    userWine.userWineInfo,
                    userWine.country,
                    userWine.region,
                    userWine.area,
                    userWine.designation
                )
            }
        }.filterNotNull()
    }

    /**
     * Deletes the wine's bottles, its search entry and its row, all keyed by the same wine id.
     */
    override suspend fun removeUserWine(wineId: String) {
        userBottleQueries.deleteBottlesForWine(wineId)
        userWineQueries.deleteFtsForWineId(wineId)
        userWineQueries.deleteById(wineId)
    }

    override suspend fun search(filters: SearchBottlesWines): List<UserWine> {
        // The current year is passed so the query can judge apogees against it.
        val currentYear = DateUtils.now().yearInt
        // Rows with null dates are allowed only when no year filter is set.
        val isYearsEmptyFilter = filters.years.isEmpty()

        // A country filter narrows the ids to the search matches; without one, every country id is
        // passed. The same pattern follows for region and area.
        val countryIds =
            filters.country?.let {
                countryQueries.searchCountry(it).executeAsList()
            } ?: countryQueries.getAllIds().executeAsList()

        val regionIds =
            filters.region?.let {
                regionQueries.searchRegion(it).executeAsList()
            } ?: regionQueries.getAllIds().executeAsList()

        val areaIds =
            filters.area?.let {
                areaQueries.searchArea(it).executeAsList()
            } ?: areaQueries.getAllIds().executeAsList()

        // Three cases: a designation filter searches by it together with the types, a type filter
        // alone takes every id of those types, and no filter takes every id.
        val designationIds =
            filters.designation?.let {
                designationQueries.searchDesignationByIdNameAndType(
                    it,
                    filters.designationTypes
                ).executeAsList()
            } ?: if (filters.designationTypes.isEmpty()) {
                designationQueries.getAllIds().executeAsList()
            } else {
                designationQueries.getAllIdsByType(filters.designationTypes).executeAsList()
            }

        // Holds the robes not chosen, and is empty when no robe filter is set. For example, a
        // filter naming one robe yields every other WineRobe entry.
        val robes = WineRobe.entries.filter {
            (filters.robes.isNotEmpty() && !filters.robes.contains(it))
        }

        // Holds the cached years left out by the filter. With cache years 2015, 2018 and 2020 and
        // a filter of [2018], this gives [2015, 2020]; an empty filter gives []. getAll loads
        // every wine and its bottles to collect these years.
        val years = getAll().mapNotNull { it.wine.year }.distinct()
            .filter {
                (filters.years.isNotEmpty() && !filters.years.contains(it))
            }

        // Favorites are passed as 1 or 0, matching how favorite is stored by
        // updateOrCreateUserWine.
        return userWineQueries.searchv2(
            apogeesOnly = filters.onlyApogees,
            currentYear = currentYear.toLong(),
            years = years,
            allowNullableDates = isYearsEmptyFilter,
            countryId = filters.country,
            countries = countryIds,
            regionId = filters.region,
            regions = regionIds,
            areaId = filters.area,
            areas = areaIds,
            designationId = filters.designation,
            designations = designationIds,
            robes = robes,
            rating = filters.rating,
            favoritesOnly = if (filters.onlyFavorites) 1 else 0
        )
            .executeAsList()
            .map { wine ->
                if (filters.cellarIds.isEmpty()) {
                    // No filter on cellars
                    wine.to(
                        userBottleQueries.searchWineBottles(wine.id, filters.minPrice, filters.maxPrice).executeAsList()
                    )
                } else {
                    // With a cellar filter, only bottles in those cellars and within the price
                    // range are attached. Wines left with no bottles are dropped by the filter
                    // below, while without a cellar filter wines are kept even with an empty
                    // bottle list.
                    wine.to(
                        userBottleQueries.searchWineBottlesInCellars(wine.id, filters.cellarIds, filters.minPrice, filters.maxPrice).executeAsList()
                    )
                }
            }
            .filter { filters.cellarIds.isEmpty() || it.bottles.isNotEmpty() }
            .distinct()
    }

    /**
     * Turns the typed text into wildcard terms. For example, "Saint  Emilion" becomes "*saint*
     * *emilion*": the empty piece between the two spaces is dropped, and accents are replaced as
     * in the stored search text.
     */
    override suspend fun searchRaw(raw: String): List<UserWine> = raw
        .lowercase()
        .split(" ")
        .filter { it.isNotEmpty() }
        .joinToString(" ") { "*${replaceDiacritics(it)}*" }
        .let { finalRaw -> userWineQueries.rawSearch(finalRaw).executeAsList().map { wine -> wine.to(userBottleQueries.getWineBottles(wine.id).executeAsList()) } }

    // Builds the domain wine from a cached row and its bottle rows
    private fun Db_user_wine.to(bottles: List<Db_user_bottle>): UserWine {
        // The country keeps the wine's own countryId and takes only its name from the looked-up
        // row. A null id or a missing row both give null, and region, area and designation follow
        // the same rule.
        val country = countryId?.let {
            countryQueries.getById(it)
                .executeAsOneOrNull()
                ?.let { Country(countryId, it.name) }
        }
        val region = regionId?.let {
            regionQueries.getById(it)
                .executeAsOneOrNull()
                ?.let {
                    Region(
                        regionId,
                        it.name,
                        it.countryId
                    )
                }
        }
        val area = areaId?.let {
            areaQueries.getById(it)
                .executeAsOneOrNull()
                ?.let { Area(areaId, it.name, it.regionId, it.countryId) }
        }
        val designation =
            designationId?.let {
                designationQueries.getById(designationId)
                    .executeAsOneOrNull()
                    ?.let {
                        Designation(
                            designationId,
                            it.name,
                            it.areaId,
                            it.regionId,
                            it.countryId,
                            it.type
                        )
                    }
            }
        // designationType comes from the designation row and is null when that row is missing. In
        // UserWineInfo, userId and stockAlert are fixed values here and are not
        // read from the row.
        return UserWine(
            wine = Wine(
                id = id,
                userId = userId,
                name = name,
                areaId = areaId,
                regionId = regionId,
                countryId = countryId,
                designationId = designationId,
                designationType = DesignationType.fromValue(designation?.type?.id),
                minAging = minAging,
                maxAging = maxAging,
                robe = robe,
                vintage = vintage,
                year = year,
                domain = domain,
                pictures = pictures,
            ),
            bottles = bottles.map {
                // addedAt is stored as a timestamp and turned back into an ISO string here, which
                // is the inverse of the conversion at write time.
                Bottle(
                    id = it.id,
                    cellarId = it.cellarId,
                    positionId = it.positionId,
                    wineId = it.wineId,
                    size = it.size,
                    addedAt = DateUtils.timestampToIsoString(it.addedAt),
                    comment = it.comment,
                    buyingPrice = it.buyingPrice,
                    realPrice = it.realPrice,
                    pictures = it.pictures,
                )
            },
            userWineInfo = UserWineInfo(
                id = wineInfoId,
                userId = "",
                wineId = id,
                favorite = favorite == 1,
                comment = comment,
                rating = rating,
                stockAlert = -1,
                pictures = userWinePictures
            ),
            country = country,
            region = region,
            area = area,
            designation = designation,
        )
    }

    /**
     * Callers are expected to wrap this in a transaction, as replaceUserWines and updateUserWines
     * do, because it issues several dependent writes.
     */
    internal fun updateOrCreateUserWine(userWine: UserWine) {
        val wine = userWine.wine
        val userWineInfo = userWine.userWineInfo
        // The integer favorite flag is written as 1 or 0, which the read side turns back into a
        // boolean with favorite == 1.
        userWineQueries.insertOrUpdate(
            id = wine.id,
            userId = wine.userId,
            name = wine.name,
            domain = wine.domain,
            designationId = wine.designationId,
            areaId = wine.areaId,
            regionId = wine.regionId,
            countryId = wine.countryId,
            year = wine.year,
            minAging = wine.minAging,
            maxAging = wine.maxAging,
            robe = wine.robe,
            vintage = wine.vintage,
            wineInfoId = userWineInfo.id,
            favorite = if (userWineInfo.favorite) 1 else 0,
            comment = userWineInfo.comment,
            rating = userWineInfo.rating,
            pictures = userWine.wine.pictures?.let {
                // An empty picture list is stored as null, so reads give null rather than an empty
                // list.
                if (it.isEmpty()) null
                else PictureObjectContainer(it)
            },
            userWinePictures = userWine.userWineInfo.pictures?.let {
                if (it.isEmpty()) null
                else PictureObjectContainer(it)
            }
        )
        // Skip null items
        (
            listOf(
                wine.name,
                wine.countryId,
                wine.regionId,
                wine.areaId,
                wine.designationId,
                wine.designationType,
                wine.domain,
                wine.year,
                userWine.country?.name,
                userWine.region?.name,
                userWine.area?.name,
                userWine.designation?.name
            )
                .filterNotNull()
                .joinToString(separator = " ") { it.toString() }
                .lowercase()
            ).also { searchTerms ->
            userWineQueries.deleteFtsForWineId(id = wine.id)
            // The old search entry is deleted first so each wine keeps exactly one entry. The text
            // is the non-null fields joined by spaces and lowercased: a name of "Clos X", year
            // 2015 and a country name "France", with all else null, gives "clos x 2015 france".
            userWineQueries.insertFts(
                id = wine.id,
                raw = replaceDiacritics(searchTerms)
            )
        }

        // Every bottle row of the wine is deleted before reinserting, so bottles missing from
        // userWine.bottles leave the cache.
        userBottleQueries.deleteBottlesForWine(wineId = wine.id)
        userWine.bottles.forEach { bottle ->
            userBottleQueries.insertOrUpdate(
                id = bottle.id,
                addedAt = DateUtils.isoStringToTimestamp(bottle.addedAt),
                buyingPrice = bottle.buyingPrice,
                cellarId = bottle.cellarId,
                comment = bottle.comment,
                positionId = bottle.positionId,
                realPrice = bottle.realPrice,
                size = bottle.size,
                wineId = bottle.wineId,
                pictures = bottle.pictures?.let {
                    // As with wine pictures, an empty list is stored as null.
                    if (it.isEmpty()) null
                    else PictureObjectContainer(it)
                }
            )
        }
    }

    // Replace diacritics
    private fun replaceDiacritics(input: String): String = diacriticReplacements.entries.fold(input) { acc, (pattern, replacement) ->
        pattern.replace(acc, replacement)
    }
}
