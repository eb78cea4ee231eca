/*
 * Holds a name, a buyAt string and an optional temperature mode, defaulting to null, for kotlinx
 * serialization.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureConnectedCellarRequest(
    val name: String,
    val buyAt: String,
    val temperatureMode: String? = null,
)
