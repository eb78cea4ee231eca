/*
 * Serializable value record holding a name, a connection flag and an optional picture URL.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class ShelfReduce(
    val name: String,
    val connected: Boolean,
    val pictureUrl: String?,
)
