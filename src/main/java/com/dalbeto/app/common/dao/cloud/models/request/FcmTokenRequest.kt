/*
 * Serializable request body holding a single token string, required because it has no default.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class FcmTokenRequest(
    val token: String
)
