/*
 * Holds optional position strings and a storage quantity, defaulting to null and zero, for kotlinx
 * serialization.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateBottleFromRequestRequest(
    val positions: List<String>? = null,
    val storageQuantity: Int = 0,
)
