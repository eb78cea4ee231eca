package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.WineRobe
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves any of them
 * out.
 */
@Serializable
data class SearchBottlesWines(
    var cellarIds: List<String> = emptyList(),
    var country: String? = null,
    var region: String? = null,
    var area: String? = null,
    var designation: String? = null,
    var designationTypes: List<DesignationType> = emptyList(),
    var years: List<Int> = emptyList(),
    var robes: List<WineRobe> = emptyList(),
    var rating: Int? = null,
    var onlyFavorites: Boolean = false,
    var onlyApogees: Boolean = false,
    var minPrice: Int? = null,
    var maxPrice: Int? = null,
    var onlyBottlesWithStock: Boolean = false
) {
    // Resets the filters; cellarIds and onlyBottlesWithStock are kept.
    fun clear() {
        designationTypes = emptyList()
        years = emptyList()
        country = null
        region = null
        area = null
        designation = null
        robes = emptyList()
        rating = null
        onlyFavorites = false
        onlyApogees = false
        minPrice = null
        maxPrice = null
    }

    /**
     * Checks exactly the fields clear() resets, so it is true right after clear(); cellarIds
     * and onlyBottlesWithStock never affect it. Change both together when adding a filter.
     */
    val isNoFilled: Boolean
        get() = designationTypes.isEmpty() && years.isEmpty() && country == null && region == null && area == null && designation == null
                && robes.isEmpty() && rating == null && !onlyFavorites && !onlyApogees && minPrice == null
                && maxPrice == null
}
