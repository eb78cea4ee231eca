/*
 * Serializable request body holding a single mode string for a cellar temperature update.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCellarTemperatureModeRequest (
    val mode: String
)
