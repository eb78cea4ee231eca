/*
 * Serializable payload that names a cellar and its mode as a plain string, not an enum.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class UpdateCellarTemperatureMode(
    val cellarId: String,
    val mode: String
)
