/*
 * Stores the user's bottles, each tied to a cellar and a wine. Every full-row read returns
 * Db_user_bottle rows or passes ten values to a mapper. Reads filter by wine, by cellar, by a set
 * of cellars or by a buying-price range, and the deletes clear bottles by wine or by collections
 * of ids.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.dalbeto.app.common.domain.models.PictureObjectContainer

interface DBUserBottleQueries : Transacter {

    /**
     * The mapper's ten types line up with insertOrUpdate's parameters in the same order: id,
     * cellarId, positionId, wineId, addedAt, size, comment, buyingPrice, realPrice and pictures.
     */
    fun <T : Any> getAll(mapper: Function10<String, String, String?, String, Long, Int?, String?, Int?, Int?, PictureObjectContainer?, T>): Query<T>

    fun getAll(): Query<Db_user_bottle>

    fun <T : Any> getWineBottles(wineId: String, mapper: Function10<String, String, String?, String, Long, Int?, String?, Int?, Int?, PictureObjectContainer?, T>): Query<T>

    fun getWineBottles(wineId: String): Query<Db_user_bottle>

    fun <T : Any> getAllInCellar(cellarId: String, mapper: Function10<String, String, String?, String, Long, Int?, String?, Int?, Int?, PictureObjectContainer?, T>): Query<T>

    fun getAllInCellar(cellarId: String): Query<Db_user_bottle>

    /**
     * Both price bounds are nullable Ints, so either one may be passed as null.
     */
    fun <T : Any> searchWineBottles(
        wineId: String,
        minBuyingPrice: Int?,
        maxBuyingPrice: Int?,
        mapper: Function10<String, String, String?, String, Long, Int?, String?, Int?, Int?, PictureObjectContainer?, T>,
    ): Query<T>

    fun searchWineBottles(
        wineId: String,
        minBuyingPrice: Int?,
        maxBuyingPrice: Int?,
    ): Query<Db_user_bottle>

    /**
     * Takes the same arguments as searchWineBottles, plus a collection of cellar ids placed after
     * the wine id.
     */
    fun <T : Any> searchWineBottlesInCellars(
        wineId: String,
        cellarIds: Collection<String>,
        minBuyingPrice: Int?,
        maxBuyingPrice: Int?,
        mapper: Function10<String, String, String?, String, Long, Int?, String?, Int?, Int?, PictureObjectContainer?, T>,
    ): Query<T>

    fun searchWineBottlesInCellars(
        wineId: String,
        cellarIds: Collection<String>,
        minBuyingPrice: Int?,
        maxBuyingPrice: Int?,
    ): Query<Db_user_bottle>

    fun <T : Any> getWineBottlesInCellars(
        wineId: String,
        cellarIds: Collection<String>,
        mapper: Function10<String, String, String?, String, Long, Int?, String?, Int?, Int?, PictureObjectContainer?, T>,
    ): Query<T>

    fun getWineBottlesInCellars(wineId: String, cellarIds: Collection<String>): Query<Db_user_bottle>

    /**
     * Takes the whole row. positionId, size, comment, both prices and pictures are nullable, and
     * addedAt is a Long.
     */
    fun insertOrUpdate(
        id: String,
        cellarId: String,
        positionId: String?,
        wineId: String,
        addedAt: Long,
        size: Int?,
        comment: String?,
        buyingPrice: Int?,
        realPrice: Int?,
        pictures: PictureObjectContainer?,
    )

    fun deleteOtherBottlesForWine(wineId: String, listOfBottleId: Collection<String>)

    fun deleteBottlesForWine(wineId: String)

    fun deleteBottlesForWinesNotInList(listOfWineId: Collection<String>)

    fun deleteAll()
}
