/*
 * Bundles a shelf move's cellar structure with the bottles deleted and the bottles added to
 * storage, serializable with kotlinx.serialization.
 */
package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.CellarStructure
import kotlinx.serialization.Serializable

@Serializable
data class ShelfMoved(
    val structure: CellarStructure,
    val deleted: List<Bottle>,
    val addedInStorage: List<Bottle>
)
