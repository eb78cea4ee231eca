/*
 * Binds one wine's nineteen fields to a prepared insert statement by placeholder position,
 * starting at 1. Integer fields are widened to Long. Robe, vintage and both picture containers are
 * encoded to text through the adapters reached via impl.database. A null field skips its adapter
 * and is passed as null.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlPreparedStatement
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * The bind positions follow the statement's placeholders, not the column order the row mappers
 * read. For example, countryId is bound at position 8, although the mappers take it from column
 * 18.
 */
internal class WineInsertBinder(
    private val id: String?,
    private val userId: String?,
    private val name: String?,
    private val domain: String?,
    private val designationId: String?,
    private val areaId: String?,
    private val regionId: String?,
    private val countryId: String?,
    private val year: Int?,
    private val minAging: Int?,
    private val maxAging: Int?,
    private val robe: WineRobe?,
    private val vintage: Vintage?,
    private val wineInfoId: String?,
    private val favorite: Int,
    private val comment: String?,
    private val rating: Int?,
    private val pictures: PictureObjectContainer?,
    private val userWinePictures: PictureObjectContainer?,
    private val impl: DBUserWineQueriesImpl
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, id)
        statement.bindString(2, userId)
        statement.bindString(3, name)
        statement.bindString(4, domain)
        statement.bindString(5, designationId)
        statement.bindString(6, areaId)
        statement.bindString(7, regionId)
        statement.bindString(8, countryId)
        // Widening Int to Long never loses a value, so a year of 2015 is bound as 2015L. A null
        // skips toLong and is passed as null.
        statement.bindLong(9, year?.toLong())
        statement.bindLong(10, minAging?.toLong())
        statement.bindLong(11, maxAging?.toLong())
        statement.bindString(
            12, robe?.let { impl.database.db_user_wineAdapter.robeAdapter.encode(it) }
        )
        statement.bindString(
            13, vintage?.let { impl.database.db_user_wineAdapter.vintageAdapter.encode(it) }
        )
        statement.bindString(
            14, wineInfoId
        )
        statement.bindLong(15, favorite.toLong())
        statement.bindString(
            16, comment
        )
        statement.bindLong(17, rating?.toLong())
        statement.bindString(
            18, pictures?.let { impl.database.db_user_wineAdapter.picturesAdapter.encode(it) }
        )
        statement.bindString(
            19, userWinePictures?.let { impl.database.db_user_wineAdapter.userWinePicturesAdapter.encode(it) }
        )
    }

}
