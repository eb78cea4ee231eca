/*
 * Serializable model grouping a wine, the user's info on it, its bottles and optional location and
 * designation, with bottle helpers.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class UserWine(
    val bottles: List<Bottle>,
    val wine: Wine,
    val userWineInfo: UserWineInfo,
    val country: Country?,
    val region: Region?,
    val area: Area?,
    val designation: Designation?,
) {
    /**
     * Counts only the bottles whose isInStorage check passes; an empty list gives zero.
     */
    fun bottlesInStorage() = bottles.count { it.isInStorage() }

    /**
     * Returns the first bottle with an equal id, or null when none matches.
     */
    fun getBottle(bottleId: String?) = bottles.firstOrNull { it.id == bottleId }
}
