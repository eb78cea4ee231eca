/*
 * Creates a Db_user_wine from nineteen arguments in the column order that WineByIdRowMapper reads,
 * copying each one unchanged into the same constructor slot.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * The function type matches WineByIdRowMapper's mapper parameter, since a Db_user_wine result also
 * satisfies Any. This object can therefore serve as that mapper and yield Db_user_wine rows.
 */
object WineByIdCreator : (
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
        id_: String,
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
        // Constructor positions must track the argument list exactly. Several neighbours share a
        // type, such as the String ids or minAging and maxAging, so a swap would compile but
        // silently exchange the values.
        return Db_user_wine(
            id_,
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
