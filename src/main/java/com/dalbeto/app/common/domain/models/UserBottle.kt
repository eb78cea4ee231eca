/*
 * Groups a bottle, its wine and the user's wine info into one serializable value.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class UserBottle(
    val bottle: Bottle,
    val wine: Wine,
    val userWineInfo: UserWineInfo,
)
