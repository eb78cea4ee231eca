/*
 * Describes a shelf by its positions, pairs each position with the bottle stored there, and counts
 * its levels and positions.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class ShelfStructure(val shelf: Shelf, val positions: List<Position>) {
    fun combineWithBottles(userBottles: List<UserBottleAndWine>): ShelfAndBottles {
        return ShelfAndBottles(shelf, positions.map { position ->
            PositionAndBottle(position, userBottles.find { it.bottle.positionId == position.id })
        }.toMutableList())
    }

    val levelsCount: Int get() {
        // Z is zero-based, so a highest z of 2 gives 3 levels; a shelf with no positions still
        // counts 1 level.
        return (positions.maxOfOrNull { it.z } ?: 0) + 1
    }

    fun getPositionsCount(): Int {
        return positions.size
    }
}
