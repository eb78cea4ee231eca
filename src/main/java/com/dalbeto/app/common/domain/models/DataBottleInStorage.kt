/*
 * Wraps a generic result with the bottles it added to storage, for serialization.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataBottleInStorage<T> (
    @SerialName("result")
    val result: T,
    val addedInStorage: List<Bottle>
)
