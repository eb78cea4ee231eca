/*
 * Holds one serializable wine record in which only id is required, and derives from it a picture
 * to display and whether it carries any identifying data.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Wine(
    val id: String,
    val userId: String? = null,
    val name: String? = null,
    val domain: String? = null,
    val designationId: String? = null,
    val designationType: DesignationType = DesignationType.UNKNOWN,
    val areaId: String? = null,
    val regionId: String? = null,
    val countryId: String? = null,
    val year: Int? = null,
    val minAging: Int? = null,
    val maxAging: Int? = null,
    val robe: WineRobe? = null,
    val vintage: Vintage? = null,
    val pictures: Map<String, PictureObject>? = null,
    val vivinoUrl: String? = null
) {
    fun hasPictures(): Boolean {
        return pictures?.isNotEmpty() == true
    }

    /**
     * Takes the first map value in the map's own iteration order; the hasPictures check yields
     * null for a null or empty map instead of letting first() throw.
     */
    val defaultPicture: PictureObject? get() {
        return if (hasPictures()) {
            pictures?.values?.first()
        } else {
            null
        }
    }

    /**
     * A name of "-" counts as empty. Robe and vintage must equal their UNKNOWN constants, so the
     * default Wine("x"), whose robe and vintage are null, returns false.
     */
    fun isUnknown(): Boolean {
        return domain.isNullOrEmpty() &&
                (name.isNullOrEmpty() || name == "-") &&
                designationId.isNullOrEmpty() && areaId.isNullOrEmpty() &&
                regionId.isNullOrEmpty() && countryId.isNullOrEmpty() &&
                year == null && designationType == DesignationType.UNKNOWN &&
                robe == WineRobe.WINE_UNKNOWN &&
                vintage == Vintage.UNKNOWN
    }
}
