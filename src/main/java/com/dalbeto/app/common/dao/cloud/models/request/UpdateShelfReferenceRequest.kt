/*
 * Serializable request body that sends one ShelfReduce together with its list of Position values
 * in a single update call.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.ShelfReduce
import kotlinx.serialization.Serializable

@Serializable
data class UpdateShelfReferenceRequest(
    val shelf: ShelfReduce,
    val positions: List<Position>
)
