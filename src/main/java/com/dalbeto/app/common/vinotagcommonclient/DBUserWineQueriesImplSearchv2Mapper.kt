/*
 * Builds a Db_user_wine from the nineteen decoded values of a searchv2 row. Its signature is the
 * same function shape that DBUserWineQueriesImplSearchv2CursorMapper accepts, so the cursor mapper
 * can call it once per row. It keeps no state between calls.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Default row mapper of the searchv2 query, builds a [Db_user_wine] from the columns.
 */
internal object DBUserWineQueriesImplSearchv2Mapper : Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, Db_user_wine> {
    /**
     * Fields are filled purely by argument position, with no conversion or validation. Nullable
     * inputs such as tasted_year or deletedPictures stay null. Two same-typed parameters, such as
     * stars and currency, can be reordered without a compile error, which puts each value in the
     * other field.
     */
    override fun invoke(
        id: String,
        title: String?,
        city: String?,
        region: String?,
        country: String?,
        description: String?,
        producer: String?,
        tasted_year: Int?,
        stars: Int?,
        currency: Int?,
        robe: WineRobe?,
        vintage: Vintage?,
        remote_pictures: PictureObjectContainer?,
        wineInfoId: String,
        last_change: Int,
        local_pictures: String?,
        is_deleted: Int?,
        userWinePictures: PictureObjectContainer?,
        deletedPictures: String?
    ): Db_user_wine = Db_user_wine(
        id,
        title,
        city,
        region,
        country,
        description,
        producer,
        tasted_year,
        stars,
        currency,
        robe,
        vintage,
        remote_pictures,
        wineInfoId,
        last_change,
        local_pictures,
        is_deleted,
        userWinePictures,
        deletedPictures
    )
}
