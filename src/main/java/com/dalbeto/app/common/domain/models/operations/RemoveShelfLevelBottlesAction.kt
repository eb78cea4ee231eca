/*
 * Three choices for the bottles on a shelf level; unlike the others, NO_CHANGE serializes as
 * "keep".
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoveShelfLevelBottlesAction {
    @SerialName("keep") NO_CHANGE,
    @SerialName("delete") DELETE,
    @SerialName("storage") STORAGE;
}
