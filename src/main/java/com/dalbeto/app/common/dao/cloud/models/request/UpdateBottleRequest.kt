/*
 * Request body for updating a bottle; every field defaults to null, so callers can pass only the
 * values they set.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBottleRequest(
    val comment: String? = null,
    val buyingPrice: Int? = null,
    val realPrice: Int? = null,
    val size: Int? = null
)
