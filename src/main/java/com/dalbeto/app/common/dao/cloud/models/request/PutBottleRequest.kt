/*
 * Serializable request body tying a wine and bottle size to a cellar; quantity defaults to one,
 * prices to null.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class PutBottleRequest(
    val cellarId: String,
    val wineId: String,
    val size: Int,
    val quantity: Int = 1,
    val buyingPrice: Int? = null,
    val realPrice: Int? = null,
    val isSommelier: Boolean = false,
)
