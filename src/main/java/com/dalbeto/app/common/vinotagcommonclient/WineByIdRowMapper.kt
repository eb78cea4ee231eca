/*
 * Maps the cursor's current row to the mapper's result by reading columns 0 through 18 at fixed
 * indexes. Long columns are narrowed to Int, and the four encoded text columns are decoded through
 * the adapters on impl.database before mapper is called. It reads only one row and does not step
 * the cursor; positioning is left to the caller.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlCursor
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

internal class WineByIdRowMapper(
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
        // id, wineInfoId and favorite come from columns 0, 13 and 14 under !!, so a NULL there
        // throws NullPointerException. Any other NULL is passed as null without touching an
        // adapter. toInt drops the high bits, so a stored 4294967296 becomes 0.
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
