/*
 * Turns one row of a searchv2 cursor into a Db_user_wine. invoke reads nineteen columns by index,
 * runs the robe, vintage and two picture columns through the db_user_wineAdapter decoders reached
 * via impl, and gives all values in order to the supplied mapper. The mapper decides what object
 * is built from them.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlCursor
import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Reads a row of the searchv2 query and hands the decoded columns to [mapper].
 */
internal class DBUserWineQueriesImplSearchv2CursorMapper(
    private val mapper: (String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?) -> Db_user_wine,
    private val impl: DBUserWineQueriesImpl
) : Function1<SqlCursor, Db_user_wine> {

    /**
     * Each index is tied to the query's column order, so adding or moving a selected column shifts
     * every later read. NULL in column 0, 13 or 14 fails at the non-null assertion. Long values
     * are cut to Int by toInt, so 4294967297 yields 1. A null encoded column is never decoded.
     */
    override fun invoke(cursor: SqlCursor): Db_user_wine = mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getString(6),
        cursor.getLong(7)?.toInt(),
        cursor.getLong(8)?.toInt(),
        cursor.getLong(9)?.toInt(),
        cursor.getString(10)?.let { impl.database.db_user_wineAdapter.robeAdapter.decode(it) },
        cursor.getString(11)?.let { impl.database.db_user_wineAdapter.vintageAdapter.decode(it) },
        cursor.getString(12)?.let { impl.database.db_user_wineAdapter.picturesAdapter.decode(it) },
        cursor.getString(13)!!,
        cursor.getLong(14)!!.toInt(),
        cursor.getString(15),
        cursor.getLong(16)?.toInt(),
        cursor.getString(17)?.let { impl.database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
        cursor.getString(18)
    )
}
