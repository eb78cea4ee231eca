/*
 * Pairs a shelf position with an optional bottle, and can wrap a bottle in a synthetic "storage"
 * position that has no real coordinates.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class PositionAndBottle(
    val position: Position,
    var bottle: UserBottleAndWine?
){
    companion object{
        fun fromBottleAndPositionId(bottle: UserBottleAndWine, positionId: String?): PositionAndBottle {
            // A null positionId becomes the id "storage"; all coordinates are -1, so uniqueHashId
            // gives -262144 - 512 - 1 = -262657.
            val position = Position(
                id = positionId ?: "storage",
                shelfId = "storage",
                disabled = false,
                x = -1,
                y = -1,
                z = -1
            )
            return PositionAndBottle(
                position = position,
                bottle = bottle
            )
        }
    }
}
