/*
 * Request body with a single string field, filterChangedAt, which has no default and must always
 * be supplied.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCellarFiltersRequest(
    val filterChangedAt: String
)
