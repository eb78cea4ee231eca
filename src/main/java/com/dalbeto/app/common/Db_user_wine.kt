/*
 * Holds one user wine row as an immutable value. Every column is nullable except id, wineInfoId
 * and favorite. toString prints each column on its own line, and the nested Adapter carries the
 * SQLDelight column adapters that turn the robe, vintage and both picture columns to and from
 * stored strings.
 */
package com.dalbeto.app.common

import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * As a data class, its equals, hashCode and copy cover all 19 properties, so two rows are equal
 * only when every column matches.
 */
data class Db_user_wine (
    val id: String,
    val name: String?,
    val domain: String?,
    val designationId: String?,
    val areaId: String?,
    val regionId: String?,
    val countryId: String?,
    val year: Int?,
    val minAging: Int?,
    val maxAging: Int?,
    val robe: WineRobe?,
    val vintage: Vintage?,
    val pictures: PictureObjectContainer?,
    val wineInfoId: String,
    val favorite: Int,
    val comment: String?,
    val rating: Int?,
    val userWinePictures: PictureObjectContainer?,
    val userId: String?
){
    /**
     * trimMargin removes each line's indent up to and including the pipe, so output starts at
     * "Db_user_wine [" and null columns print as null.
     */
    override fun toString(): String = """
  |Db_user_wine [
  |  id: $id
  |  name: $name
  |  domain: $domain
  |  designationId: $designationId
  |  areaId: $areaId
  |  regionId: $regionId
  |  countryId: $countryId
  |  year: $year
  |  minAging: $minAging
  |  maxAging: $maxAging
  |  robe: $robe
  |  vintage: $vintage
  |  pictures: $pictures
  |  wineInfoId: $wineInfoId
  |  favorite: $favorite
  |  comment: $comment
  |  rating: $rating
  |  userWinePictures: $userWinePictures
  |  userId: $userId
  |]
  """.trimMargin()

    /**
     * The two picture columns take separate adapter fields, even though both hold
     * PictureObjectContainer.
     */
    class Adapter(
        val robeAdapter: com.squareup.sqldelight.ColumnAdapter<com.dalbeto.app.common.domain.models.WineRobe, String>,
        val vintageAdapter: com.squareup.sqldelight.ColumnAdapter<com.dalbeto.app.common.domain.models.Vintage, String>,
        val picturesAdapter: com.squareup.sqldelight.ColumnAdapter<com.dalbeto.app.common.domain.models.PictureObjectContainer, String>,
        val userWinePicturesAdapter: com.squareup.sqldelight.ColumnAdapter<com.dalbeto.app.common.domain.models.PictureObjectContainer, String>
    )
}
