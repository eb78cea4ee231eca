/*
 * Serializable payload that carries a single position, held as an Xyz value.
 */
package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.domain.models.utils.Xyz
import kotlinx.serialization.Serializable

@Serializable
data class AddShelfPosition (
    val position: Xyz
)
