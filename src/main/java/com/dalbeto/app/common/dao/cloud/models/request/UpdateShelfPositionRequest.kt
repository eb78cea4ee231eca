/*
 * Serializable request body that carries only a nullable disabled flag for updating a shelf
 * position.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateShelfPositionRequest(
    val disabled: Boolean?
)
