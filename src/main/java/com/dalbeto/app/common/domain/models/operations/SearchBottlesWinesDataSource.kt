/*
 * Holds the choices a bottle search can offer, as one mutable list per criterion that starts
 * empty; clear() resets every list in one call so the same instance can be reused.
 */
package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.WineRobe

data class SearchBottlesWinesDataSource(
    var countries: List<Country> = emptyList(),
    var regions: List<Region> = emptyList(),
    var designations: List<Designation> = emptyList(),
    var designationTypes: List<DesignationType> = emptyList(),
    var years: List<Int> = emptyList(),
    var robes: List<WineRobe> = emptyList()
) {
    /**
     * Assigns new empty lists instead of mutating the old ones, so any list a caller still holds
     * keeps its contents.
     */
    fun clear() {
        countries = emptyList()
        regions = emptyList()
        designations = emptyList()
        designationTypes = emptyList()
        years = emptyList()
        robes = emptyList()
    }
}
