package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

/**
 * With no bottles, levelsCount still reports one level, because the missing maximum defaults to
 * zero.
 */
@Serializable
data class ShelfAndBottles(
    val shelf: Shelf,
    var positionsAndBottles: MutableList<PositionAndBottle>
) {
    // Levels are indexed from zero by the z position, so the count is the highest z plus one
    val levelsCount: Int
        get() = (positionsAndBottles
            .maxOfOrNull { it.position.z } ?: 0) + 1

}
