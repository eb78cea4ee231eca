/*
 * Serializable payload for updating a user's wine info; only favorite is required, while comment
 * and rating default to null and stockAlert defaults to -1.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserWineInfo(
    val favorite: Boolean,
    val comment: String? = null,
    val rating: Int? = null,
    val stockAlert: Int = -1,
)
