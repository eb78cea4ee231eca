/*
 * Serializable set of four required cellar strings; as a plain class rather than a data class, it
 * compares by reference.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class UpdateCellar(
    val name: String,
    val buyAt: String,
    val temperatureMode: String,
    val serialNumber: String
)
