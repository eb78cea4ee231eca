/*
 * Serializable bottle changes in which every field defaults to null, so callers may omit any of
 * them.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBottle(
    val comment: String? = null,
    val buyingPrice: Int? = null,
    val realPrice: Int? = null,
    val size: Int? = null,
)
