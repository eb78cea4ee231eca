/*
 * Serializable payload that pairs a shelf reference id with an integer position.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class AddCellarShelf (
    val shelfReferenceId: String,
    val position: Int
)
