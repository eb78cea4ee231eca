/*
 * Carries a wine's update fields as one serializable data class, each value optional or defaulted.
 */
package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding accept input missing any key; designationType and favorite fall back to
 * UNKNOWN and false, not null, and the location fields are var, so reassignable.
 */
@Serializable
data class UpdateWine(
    val name: String? = null,
    val domain: String? = null,
    var designation: String? = null,
    var designationType: DesignationType = DesignationType.UNKNOWN,
    var area: String? = null,
    var region: String? = null,
    var country: String? = null,
    val year: Int? = null,
    val minAging: Int? = null,
    val maxAging: Int? = null,
    val rating: Int? = null,
    val favorite: Boolean = false,
    val comment: String? = null,
    val robe: WineRobe? = null,
    val vintage: Vintage? = null,
)
