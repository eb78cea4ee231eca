package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.PictureObject
import com.dalbeto.app.common.domain.models.PictureProcessResult
import com.dalbeto.app.common.domain.models.Vintage
import com.dalbeto.app.common.domain.models.WineRobe
import kotlinx.serialization.Serializable

/**
 * Data for creating a wine entry.
 * robe is the color of the wine
 * designationType is the wine classification (UNKNOWN when not set)
 */
@Serializable
data class CreateWine(
    val id: String,
    val userId: String,
    val cellarId: String,
    val createdAt: String,
    val updatedAt: String,
    val pictureProcessResult: PictureProcessResult?,
    val picture: PictureObject?,


    val existingWineId: String? = null,
    val name: String? = null,
    val domain: String? = null,
    var designation: String? = null,
    var designationType: DesignationType? = DesignationType.UNKNOWN,
    var area: String? = null,
    var region: String? = null,
    var country: String? = null,
    val year: Int? = null, // year of the vintage
    val minAging: Int? = null, // minimum aging
    val maxAging: Int? = null, // maximum aging
    val rating: Int? = null,
    val favorite: Boolean = false,
    val comment: String = "",

    val robe: WineRobe? = null,
    val vintage: Vintage? = null,

    val vivinoUrl: String? = null,

    )
