/*
 * Serializable payload that pairs a cellar id with separate maintenance and clear flags.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class UpdateCellarMaintenance(
    val cellarId: String,
    val maintenance: Boolean,
    val clear: Boolean
)
