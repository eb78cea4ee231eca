package com.dalbeto.app.common.dao.cloud.models.request

import com.dalbeto.app.common.domain.models.operations.MoveShelfBottleAction
import kotlinx.serialization.Serializable

/** Request body for moving a shelf to a new position. */
@Serializable
data class MoveShelfRequest(
    val position: Int,
    val bottleAction: MoveShelfBottleAction,
)
