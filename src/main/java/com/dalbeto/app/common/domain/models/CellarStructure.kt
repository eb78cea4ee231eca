/*
 * Serializable bundle of a cellar with its shelf structures and a separate list of compatible
 * shelf structures.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class CellarStructure(
    val cellar: Cellar,
    val shelves: List<ShelfStructure>,
    val compatibleShelves: List<ShelfStructure>
)
