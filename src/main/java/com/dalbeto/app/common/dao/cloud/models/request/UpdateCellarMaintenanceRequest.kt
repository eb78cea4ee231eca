/*
 * Serializable request body carrying two boolean flags, maintenance and clear, for a cellar
 * maintenance update.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCellarMaintenanceRequest (
    val maintenance: Boolean,
    val clear: Boolean
)
