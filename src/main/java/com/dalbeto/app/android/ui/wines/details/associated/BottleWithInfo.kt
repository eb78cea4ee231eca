/*
 * One flattened list row: a bottle with its cellar, that cellar's bottle count, an optional shelf
 * and position, and whether the row starts the cellar's group.
 */
package com.dalbeto.app.android.ui.wines.details.associated

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.Shelf

data class BottleWithInfo(
        val cellar: Cellar,
        val totalCountBottlesInCellar: Int,
        val bottle: Bottle,
        val shelf: Shelf? = null,
        val position: Position? = null,
        val isFirstInCellar: Boolean = false
)
