/*
 * Serializable request payload with four string fields for an updated cellar, which
 * kotlinx.serialization encodes under their property names.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCellarRequest(
    val name: String,
    val buyAt: String,
    val temperatureMode: String,
    val serialNumber: String
)
