/*
 * Serializable request body whose only field is a non-null cellarId string.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateInvitationRequest(
    val cellarId: String
)
