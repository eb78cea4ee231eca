package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What happens to the bottles of a shelf that is moved: they stay on it or go to the storage.
 */
@Serializable
enum class MoveShelfBottleAction(val id: String) {
    @SerialName("no_change") NO_CHANGE("no_change"),
    @SerialName("storage") STORAGE("storage");
}
