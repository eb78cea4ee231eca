/*
 * Pairs a Position with the Bottle list addedInStorage; since neither field has a default,
 * kotlinx.serialization needs both present to decode.
 */
package com.dalbeto.app.common.dao.cloud.models.response

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Position
import kotlinx.serialization.Serializable

@Serializable
data class RemoveShelfPositionResponse(
    val position: Position,
    val addedInStorage: List<Bottle>
)
