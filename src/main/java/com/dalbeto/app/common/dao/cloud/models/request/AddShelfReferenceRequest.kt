/*
 * Bundles a reduced shelf with a list of positions into one kotlinx-serializable request body.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.ShelfReduce
import kotlinx.serialization.Serializable

@Serializable
data class AddShelfReferenceRequest(
    val shelf: ShelfReduce,
    val positions: List<Position>,
)
