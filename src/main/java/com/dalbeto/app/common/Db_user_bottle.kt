/*
 * Holds one bottle in a user's cellar, tied to a wine and optionally to a position, with its add
 * time, size, prices, comment and pictures. Only pictures needs an adapter, because it is stored
 * as text.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.ColumnAdapter
import com.dalbeto.app.common.domain.models.PictureObjectContainer

public data class Db_user_bottle(
  public val id: String,
  public val cellarId: String,
  public val positionId: String?,
  public val wineId: String,
  public val addedAt: Long,
  public val size: Int?,
  public val comment: String?,
  public val buyingPrice: Int?,
  public val realPrice: Int?,
  public val pictures: PictureObjectContainer?
) {
  /**
   * trimMargin strips everything up to each leading bar, so every field prints on its own line.
   */
  public override fun toString(): String = """
  |Db_user_bottle [
  |  id: $id
  |  cellarId: $cellarId
  |  positionId: $positionId
  |  wineId: $wineId
  |  addedAt: $addedAt
  |  size: $size
  |  comment: $comment
  |  buyingPrice: $buyingPrice
  |  realPrice: $realPrice
  |  pictures: $pictures
  |]
  """.trimMargin()

  /**
   * Encodes the pictures container to a String column and decodes it back on read.
   */
  public class Adapter(
    public val picturesAdapter: ColumnAdapter<PictureObjectContainer, String>
  )
}
