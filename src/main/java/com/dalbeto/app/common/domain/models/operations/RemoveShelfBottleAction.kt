/*
 * Two choices for a bottle taken off a shelf, each with an id equal to its serialized name.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RemoveShelfBottleAction(val id: String) {
    @SerialName("delete") DELETE("delete"),
    @SerialName("storage") STORAGE("storage");

}
