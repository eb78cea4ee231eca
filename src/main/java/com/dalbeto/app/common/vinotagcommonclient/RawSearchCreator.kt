/*
 * Builds a Db_user_wine from nineteen values given in the column order that RawSearchRowMapper
 * reads. Each argument goes into the same constructor position with no check or conversion.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Its function type fits the mapper parameter of RawSearchRowMapper, because returning
 * Db_user_wine satisfies the Any result. That lets it be passed in to turn each cursor row into a
 * Db_user_wine.
 */
object RawSearchCreator : (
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
    String?
) -> Db_user_wine {
    override fun invoke(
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
    ): Db_user_wine {
        // The order must match the Db_user_wine constructor exactly. Swapping two neighbours of
        // the same type, such as areaId and regionId, would still compile but would store the
        // values in the wrong fields.
        return Db_user_wine(
            id,
            userId,
            name,
            domain,
            designationId,
            areaId,
            regionId,
            year,
            minAging,
            maxAging,
            robe,
            vintage,
            pictures,
            wineInfoId,
            favorite,
            comment,
            rating,
            userWinePictures,
            countryId
        )
    }

}
