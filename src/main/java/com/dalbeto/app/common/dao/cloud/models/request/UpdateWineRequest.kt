/*
 * Holds a wine's editable fields as a kotlinx-serializable request body, built from the domain
 * UpdateWine by copying each field one-to-one through the companion factory.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import kotlinx.serialization.Serializable

/**
 * When a payload is decoded, any key it omits takes the default shown: null for most fields, false
 * for favorite and DesignationType.UNKNOWN for designationType.
 */
@Serializable
data class UpdateWineRequest(
    val name: String? = null,
    val domain: String? = null,
    val designation: String? = null,
    var designationType: DesignationType? = DesignationType.UNKNOWN,
    val area: String? = null,
    val region: String? = null,
    val country: String? = null,
    val year: Int? = null,
    val minAging: Int? = null,
    val maxAging: Int? = null,
    val comment: String? = null,
    val rating: Int? = null,
    val favorite: Boolean = false,
    val robe: WineRobe? = null,
    val vintage: Vintage? = null,
) {
    companion object {
        /**
         * All fifteen constructor parameters are passed explicitly, so none of the defaults
         * applies here; for example, designationType takes UpdateWine's value instead of UNKNOWN.
         */
        fun fromUpdateWine(updateWine: UpdateWine): UpdateWineRequest{
            return UpdateWineRequest(
                name = updateWine.name,
                domain = updateWine.domain,
                designation = updateWine.designation,
                designationType = updateWine.designationType,
                area = updateWine.area,
                region = updateWine.region,
                country = updateWine.country,
                year = updateWine.year,
                minAging = updateWine.minAging,
                maxAging = updateWine.maxAging,
                rating = updateWine.rating,
                favorite = updateWine.favorite,
                comment = updateWine.comment,
                robe = updateWine.robe,
                vintage = updateWine.vintage,
            )
        }
    }
}
