/*
 * Enumerates shelf layouts, each tagged with a lowercase string id, and serializes through a
 * custom enum serializer.
 */
package com.dalbeto.app.common.domain.models

import com.dalbeto.app.common.domain.serialization.ShelfTypeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ShelfTypeEnumSerializer::class)
enum class ShelfType(val id: String) {
    CLASSIC("classic"),
    LABEL_VIEW("labelview"),
    COMBINED("combined")
}
