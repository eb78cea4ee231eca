package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

/** User invite with a cellar id. */
@Serializable
data class InviteUserRequest(
    val email: String,
    val cellarId: String,
)
