/*
 * Serializable request body for updating a user's wine info; comment and rating default to null,
 * and stockAlert defaults to -1.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserWineInfoRequest(
    val favorite: Boolean,
    val comment: String? = null,
    val rating: Int? = null,
    val stockAlert: Int = -1
)
