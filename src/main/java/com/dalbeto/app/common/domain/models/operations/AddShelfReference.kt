/*
 * Serializable record describing a shelf to add, with its connection state and picture.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class AddShelfReference(
    val name: String,
    val connected: Boolean,
    val pictureUrl: String,
)
