/*
 * Serializable payload pairing a wine id and size with an optional comment and prices.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateBottleRequest(
    val wineId: String,
    val size: Int,
    val comment: String? = null,
    val buyingPrice: Int? = null,
    val realPrice: Int? = null,
)
