/*
 * Stateless singleton that builds a Db_user_wine from nineteen already-converted column values,
 * passing them to the constructor unchanged and in the same order. Its function type matches the
 * mapper parameter of GetAllCursorMapper, so it can be handed there to turn each cursor row into a
 * Db_user_wine.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

internal object GetAllRowMapper : (
  String,
  String?,
  String?,
  String?,
  String?,
  String?,
  String?,
  Int?,
  Int?,
  Int?,
  WineRobe?,
  Vintage?,
  PictureObjectContainer?,
  String,
  Int,
  String?,
  Int?,
  PictureObjectContainer?,
  String?,
) -> Db_user_wine {
  /**
   * Arguments go to the constructor purely by position, so swapping two parameters of the same
   * type, such as name and annee, would still compile but fill the wrong fields.
   */
  public override fun invoke(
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
  ) = Db_user_wine(
    id,
    name,
    annee,
    robe,
    designationAppellation,
    countryDescription,
    synchronisationState,
    favorite,
    apogee,
    deleted,
    wineRobe,
    zeVintage,
    picture,
    wineInfoId,
    pk,
    userDescription,
    userRating,
    userPicture,
    userZeVintage
)
}
