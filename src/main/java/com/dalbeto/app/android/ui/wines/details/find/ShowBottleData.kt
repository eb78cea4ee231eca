/*
 * Serializable bundle of three read-only lists: shelf structures, user bottle-and-wine records,
 * and bottle strings, each element type needing its own serializer.
 */
package com.dalbeto.app.android.ui.wines.details.find

import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import kotlinx.serialization.Serializable

@Serializable
data class ShowBottleData(
    val structure: List<ShelfStructure>,
    val bottlesAndWines: List<UserBottleAndWine>,
    val bottles: List<String>
)
