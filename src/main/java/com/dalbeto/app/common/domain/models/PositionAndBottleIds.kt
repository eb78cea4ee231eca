/*
 * Serializable ids of a position and its bottle, built from a PositionAndBottle.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class PositionAndBottleIds(
    val positionId: String?,
    val bottleId: String
) {
    companion object {
        /**
         * When no bottle is present, bottleId becomes an empty string rather than null.
         */
        fun fromPositionAndBottle(positionAndBottle: PositionAndBottle): PositionAndBottleIds {
            return PositionAndBottleIds(
                positionId = positionAndBottle.position.id,
                bottleId = positionAndBottle.bottle?.bottle?.id ?: ""
            )
        }
    }
}
