/*
 * Turns the row a SqlCursor currently points at into whatever the supplied mapper builds from
 * nineteen typed values. Columns 0 to 18 are read by fixed index, and integer columns are narrowed
 * from Long to Int. The robe, vintage and picture text columns are decoded through the adapters
 * reached via impl.database before mapper is called. Nothing here moves the cursor, so the caller
 * must have it positioned on a row.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlCursor
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

internal class RawSearchRowMapper(
    private val mapper: (
        id: String,
        userId: String?,
        name: String?,
        domain: String?,
        designationId: String?,
        areaId: String?,
        regionId: String?,
        year: Int?,
        minAging: Int?,
        maxAging: Int?,
        robe: WineRobe?,
        vintage: Vintage?,
        pictures: PictureObjectContainer?,
        wineInfoId: String,
        favorite: Int,
        comment: String?,
        rating: Int?,
        userWinePictures: PictureObjectContainer?,
        countryId: String?
    ) -> Any,
    private val impl: DBUserWineQueriesImpl
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        // The !! on columns 0, 13 and 14 throws NullPointerException for a NULL id, wineInfoId or
        // favorite before mapper runs. A NULL in any other column stays null and skips its
        // adapter. toInt keeps only the low 32 bits, so a stored 4294967297 arrives as 1.
        return mapper(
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
            cursor.getString(10)
                ?.let { impl.database.db_user_wineAdapter.robeAdapter.decode(it) },
            cursor.getString(11)
                ?.let { impl.database.db_user_wineAdapter.vintageAdapter.decode(it) },
            cursor.getString(12)
                ?.let { impl.database.db_user_wineAdapter.picturesAdapter.decode(it) },
            cursor.getString(13)!!,
            cursor.getLong(14)!!.toInt(),
            cursor.getString(15),
            cursor.getLong(16)?.toInt(),
            cursor.getString(17)
                ?.let { impl.database.db_user_wineAdapter.userWinePicturesAdapter.decode(it) },
            cursor.getString(18)
        )
    }

}
