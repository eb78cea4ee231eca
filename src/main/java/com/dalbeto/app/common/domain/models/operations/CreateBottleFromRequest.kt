/*
 * Serializable request with an optional positions list and a storage quantity that defaults to
 * zero.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class CreateBottleFromRequest(
    val positions: List<String>? = null,
    val storageQuantity: Int = 0,
)
