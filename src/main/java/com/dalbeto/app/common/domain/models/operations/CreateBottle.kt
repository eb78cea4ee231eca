/*
 * Serializable payload for creating a bottle of a wine; if size is omitted it takes
 * BottleSize.BOUTEILLE's volume, and the other optional fields default to null.
 */
package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.domain.models.BottleSize
import kotlinx.serialization.Serializable

@Serializable
data class CreateBottle(
    val wineId: String,
    val size: Int = BottleSize.BOUTEILLE.volume,
    val comment: String? = null,
    val buyingPrice: Int? = null,
    val realPrice: Int? = null)
