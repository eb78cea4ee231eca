/*
 * Adds a nullable country, region, area and designation to the bottle, wine and user-info
 * grouping.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class UserBottleAndWine(
    val bottle: Bottle,
    val wine: Wine,
    val userWineInfo: UserWineInfo,
    val country: Country?,
    val region: Region?,
    val area: Area?,
    val designation: Designation?
)
