/*
 * Builds a Db_user_wine from the nineteen already-decoded values of a searchCombine row. Its
 * parameter types match the function type that DBUserWineQueriesImplSearchCombineCursorMapper
 * takes, so this object can be passed to it as the mapper. Once passed, it receives every row that
 * the cursor mapper reads.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.dalbeto.app.common.Db_user_wine
import com.dalbeto.app.common.domain.models.PictureObjectContainer
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Default row mapper of the searchCombine query, builds a [Db_user_wine] from the columns.
 */
internal object DBUserWineQueriesImplSearchCombineMapper : Function19<String, String?, String?, String?, String?, String?, String?, Int?, Int?, Int?, WineRobe?, Vintage?, PictureObjectContainer?, String, Int, String?, Int?, PictureObjectContainer?, String?, Db_user_wine> {
    /**
     * Arguments reach the constructor strictly by position with no checks, so nulls pass through
     * as given. Swapping two parameters of the same type, such as city and region, still compiles
     * but stores each value in the other field.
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
