/*
 * Turns one nineteen-column cursor row into a Db_user_wine through a supplied mapper, reading
 * columns by position in the order of the mapper's parameters. Text and integer columns are read
 * directly. Robe, vintage and picture columns are stored as strings and decoded with the column
 * adapters reached through impl's database.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlCursor
import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

internal class GetAllCursorMapper(
  private val mapper: (
    id: String,
    name: String?,
    annee: String?,
    robe: String?,
    designationAppellation: String?,
    countryDescription: String?,
    synchronisationState: String?,
    favorite: Int?,
    apogee: Int?,
    deleted: Int?,
    wineRobe: WineRobe?,
    zeVintage: Vintage?,
    picture: PictureObjectContainer?,
    wineInfoId: String,
    pk: Int,
    userDescription: String?,
    userRating: Int?,
    userPicture: PictureObjectContainer?,
    userZeVintage: String?,
  ) -> Db_user_wine,
  private val impl: DBUserWineQueriesImpl
) : (SqlCursor) -> Db_user_wine {
  /**
   * Columns 0, 13 and 14 use !!, so a null there throws NullPointerException; other nulls pass
   * through as null, and toInt keeps only the low 32 bits of each long.
   */
  public override fun invoke(cursor: SqlCursor): Db_user_wine = mapper(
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
    cursor.getString(10)?.let {
        // The adapter runs only for a non-null string; a null column yields null without decoding.
        impl.database.db_user_wineAdapter.robeAdapter.decode(it)
    },
    cursor.getString(11)?.let {
        impl.database.db_user_wineAdapter.vintageAdapter.decode(it)
    },
    cursor.getString(12)?.let {
        impl.database.db_user_wineAdapter.picturesAdapter.decode(it)
    },
    cursor.getString(13)!!,
    cursor.getLong(14)!!.toInt(),
    cursor.getString(15),
    cursor.getLong(16)?.toInt(),
    cursor.getString(17)?.let {
        impl.database.db_user_wineAdapter.userWinePicturesAdapter.decode(it)
    },
    cursor.getString(18)
  )
}
