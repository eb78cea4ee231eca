/*
 * Stores the user's wines with their designation, area, region and country ids, plus robe,
 * vintage, rating, favorite value and pictures. Most reads come in pairs: one returns Db_user_wine
 * rows, the other passes 19 values to a mapper. search, searchCombine and searchv2 filter by
 * place, year and more, while rawSearch takes one raw string. Separate calls maintain an Fts store
 * keyed by wine id, and each getAll*NotIn query yields a single String column.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * All full-row reads use one 19-argument mapper. Its order is a String, 6 nullable Strings, 3
 * nullable Ints, robe, vintage, pictures, String, Int, nullable String, nullable Int, pictures,
 * nullable String. That differs from insertOrUpdate's parameter order, so mappers must follow
 * this type list.
 */
interface DBUserWineQueries : Transacter {

    /**
     * Each place level takes both a single nullable id and a collection of ids, in the order
     * country, region, area, designation. allowNullableDates sits next to the years collection.
     */
    fun <T : Any> search(
        allowNullableDates: Boolean,
        years: Collection<Int>,
        countryId: String?,
        countries: Collection<String>,
        regionId: String?,
        regions: Collection<String>,
        areaId: String?,
        areas: Collection<String>,
        designationId: String?,
        designations: Collection<String>,
        mapper: Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, T>,
    ): Query<T>

    fun search(
        allowNullableDates: Boolean,
        years: Collection<Int>,
        countryId: String?,
        countries: Collection<String>,
        regionId: String?,
        regions: Collection<String>,
        areaId: String?,
        areas: Collection<String>,
        designationId: String?,
        designations: Collection<String>,
    ): Query<Db_user_wine>

    /**
     * Takes exactly the same parameters and mapper as search, so callers can switch between the
     * two without changing their arguments.
     */
    fun <T : Any> searchCombine(
        allowNullableDates: Boolean,
        years: Collection<Int>,
        countryId: String?,
        countries: Collection<String>,
        regionId: String?,
        regions: Collection<String>,
        areaId: String?,
        areas: Collection<String>,
        designationId: String?,
        designations: Collection<String>,
        mapper: Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, T>,
    ): Query<T>

    fun searchCombine(
        allowNullableDates: Boolean,
        years: Collection<Int>,
        countryId: String?,
        countries: Collection<String>,
        regionId: String?,
        regions: Collection<String>,
        areaId: String?,
        areas: Collection<String>,
        designationId: String?,
        designations: Collection<String>,
    ): Query<Db_user_wine>

    /**
     * Adds apogeesOnly, a nullable currentYear, a robe collection that may hold null, an optional
     * rating and favoritesOnly to search's filters. currentYear is a Long while years are Ints,
     * and favoritesOnly is an Int like insertOrUpdate's favorite.
     */
    fun searchv2(
        apogeesOnly: Boolean,
        currentYear: Long?,
        years: Collection<Int>,
        allowNullableDates: Boolean,
        countryId: String?,
        countries: Collection<String>,
        regionId: String?,
        regions: Collection<String>,
        areaId: String?,
        areas: Collection<String>,
        designationId: String?,
        designations: Collection<String>,
        robes: Collection<WineRobe?>,
        rating: Int?,
        favoritesOnly: Int,
    ): Query<Db_user_wine>

    /**
     * Same arguments as the overload above, with the mapper added at the end.
     */
    fun <T : Any> searchv2(
        apogeesOnly: Boolean,
        currentYear: Long?,
        years: Collection<Int>,
        allowNullableDates: Boolean,
        countryId: String?,
        countries: Collection<String>,
        regionId: String?,
        regions: Collection<String>,
        areaId: String?,
        areas: Collection<String>,
        designationId: String?,
        designations: Collection<String>,
        robes: Collection<WineRobe?>,
        rating: Int?,
        favoritesOnly: Int,
        mapper: Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, T>,
    ): Query<T>

    /**
     * raw is a single String; this is the only read whose filter is free text rather than ids or
     * flags.
     */
    fun <T : Any> rawSearch(raw: String, mapper: Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, T>): Query<T>

    fun rawSearch(raw: String): Query<Db_user_wine>

    fun <T : Any> getById(id: String, mapper: Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, T>): Query<T>

    fun getById(id: String): Query<Db_user_wine>

    fun <T : Any> getAll(mapper: Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, T>): Query<T>

    fun getAll(): Query<Db_user_wine>

    /**
     * The four NotIn queries each take a collection and yield one String column per row, as their
     * Function1 mapper overloads show.
     */
    fun getAllCountriesNotIn(countries: Collection<String>): Query<GetAllCountriesNotIn>

    fun <T : Any> getAllCountriesNotIn(countries: Collection<String>, mapper: Function1<String, T>): Query<T>

    fun getAllRegionsNotIn(regions: Collection<String>): Query<GetAllRegionsNotIn>

    fun <T : Any> getAllRegionsNotIn(regions: Collection<String>, mapper: Function1<String, T>): Query<T>

    fun getAllAreasNotIn(areas: Collection<String>): Query<GetAllAreasNotIn>

    fun <T : Any> getAllAreasNotIn(areas: Collection<String>, mapper: Function1<String, T>): Query<T>

    fun getAllDesignationsNotIn(designations: Collection<String>): Query<GetAllDesignationsNotIn>

    fun <T : Any> getAllDesignationsNotIn(designations: Collection<String>, mapper: Function1<String, T>): Query<T>

    /**
     * Its first nine parameters are id followed by seven nullable Strings, and wineInfoId comes
     * fourteenth. The mapper has only six nullable Strings before the Ints, and a non-null String
     * fourteenth after pictures, so a row read back cannot be passed positionally into this call.
     * favorite is the only required value besides id.
     */
    fun insertOrUpdate(
        id: String,
        userId: String?,
        name: String?,
        domain: String?,
        designationId: String?,
        areaId: String?,
        regionId: String?,
        countryId: String?,
        year: Int?,
        minAging: Int?,
        maxAging: Int?,
        robe: WineRobe?,
        vintage: Vintage?,
        wineInfoId: String?,
        favorite: Int,
        comment: String?,
        rating: Int?,
        pictures: PictureObjectContainer?,
        userWinePictures: PictureObjectContainer?,
    )

    /**
     * Takes the same kind of wine-id collection as the bottle queries'
     * deleteBottlesForWinesNotInList.
     */
    fun deleteWinesNotInList(listOfWineId: Collection<String>)

    fun deleteById(id: String)

    fun deleteAll()

    /**
     * insertFts and deleteFtsForWineId are calls of their own, apart from insertOrUpdate and
     * deleteById, and both take nullable arguments.
     */
    fun insertFts(id: String?, raw: String?)

    fun deleteFtsForWineId(id: String?)

    fun deleteAllFts()
}
