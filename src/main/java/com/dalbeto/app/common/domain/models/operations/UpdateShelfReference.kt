/*
 * Serializable payload carrying a shelf's name, connection flag and picture URL.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class UpdateShelfReference(
    val name: String,
    val connected: Boolean,
    val pictureUrl: String
)
