/*
 * Builds a Db_user_wine from the nineteen decoded column values of a search row by handing them
 * straight to the constructor. It holds no state, so the single object instance can be reused for
 * any number of rows. Its nineteen parameter types line up with the constructor's.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Default row mapper of the search query, builds a [Db_user_wine] from the columns.
 */
internal object DBUserWineQueriesImplSearchMapper : Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, Db_user_wine> {
    /**
     * Order is the only link between parameter and field, since nothing is validated here. Two
     * adjacent String? values such as region and country could be exchanged without a compile
     * error. A null robe, vintage or picture container is stored as null.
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
