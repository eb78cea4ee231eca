/*
 * Holds one shelf record as serializable data, keeping its timestamps as raw strings that are
 * parsed into time-zone-aware values only when read.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.dalbeto.app.common.domain.serialization.ShelfTypeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Shelf(
    val id: String,
    val name: String,
    val customName: String?,
    val cellarId: String?,
    val editedAt: String,
    val createdAt: String,
    val connected: Boolean,
    val position: Int,
    val pictureUrl: String?,
    val shelfReferenceId: String?,
    val firstPositionY: Int,
    val firstPositionX: Int,
    val firstPositionFrontZone: Int,
    @Serializable(with = ShelfTypeEnumSerializer::class)
    val shelfType: ShelfType,
    val minLevels: Int,
    val maxLevels: Int,
    val levelsCount: Int?,
) {
    /**
     * Parsed anew on every read rather than cached, so a malformed editedAt string makes this
     * getter throw.
     */
    val editedAtDateTime: DateTimeTz
        get() = DateTime.parse(editedAt)
    /**
     * Same on-demand parse as editedAtDateTime, applied to createdAt.
     */
    val createdAtDateTime: DateTimeTz
        get() = DateTime.parse(createdAt)
}
