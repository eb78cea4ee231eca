/*
 * Serializable payload holding one required bottleAction string for shelf removal.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class RemoveCellarShelfRequest(
    val bottleAction: String,
)
