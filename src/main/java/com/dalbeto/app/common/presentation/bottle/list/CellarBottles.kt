/*
 * One cellar with its shelf layout and the listed wine's bottles found in it.
 */
package com.dalbeto.app.common.presentation.bottle.list

import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.ShelfStructure

data class CellarBottles(
    val cellar: Cellar,
    val structure: List<ShelfStructure>,
    val bottles: List<BottleDetails>
)
