/*
 * Pairs an optional shelf with its slot entries, where a null shelf marks storage. The derived
 * properties are recomputed from positionsAndBottles on every access, so reassigning that list
 * changes them all.
 */
package com.dalbeto.app.android.ui.home.design

import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.UserBottleAndWine

data class ShelfOrStorageAndBottle(
    val shelf: Shelf?,
    var positionsAndBottles: List<StorageOrPositionAndBottle>,
) {

    fun toShelfAndBottles(): ShelfAndBottles? {
        // Returns null for storage. Otherwise it keeps only entries that have a position,
        // including slots whose bottle is null.
        return shelf?.let { ShelfAndBottles(it, positionAndBottles.toMutableList()) }
    }

    val userBottleAndWines: List<UserBottleAndWine>
        get() = positionsAndBottles.mapNotNull { it.bottle }

    val isStorage: Boolean
        get() = shelf == null

    private val positionAndBottles: List<PositionAndBottle>
        get() = positionsAndBottles.mapNotNull {
            it.position?.let {
                position -> PositionAndBottle(position, it.bottle)
            }
        }
}
