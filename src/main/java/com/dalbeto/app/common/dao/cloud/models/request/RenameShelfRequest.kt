/*
 * Serializable payload with a nullable name, encoded even when null.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class RenameShelfRequest(
    val name: String?,
)
