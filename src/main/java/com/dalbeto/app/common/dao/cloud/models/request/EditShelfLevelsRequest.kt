/*
 * Serializable request body pairing a levels count with a RemoveShelfLevelBottlesAction; neither
 * field has a default, so both are required.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction
import kotlinx.serialization.Serializable

@Serializable
data class EditShelfLevelsRequest(
    val levelsCount: Int,
    val bottlesAction: RemoveShelfLevelBottlesAction
)
