/*
 * Serializable data class that ties a cellar id and a wine id to a bottle size and quantity;
 * quantity defaults to 1, and both prices default to null.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class CreatePutBottle(
    val cellarId: String,
    val wineId: String,
    val size: Int,
    val quantity: Int = 1,
    val buyingPrice: Int? = null,
    val realPrice: Int? = null,
    val isSommelier: Boolean,
)
