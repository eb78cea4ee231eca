/*
 * Serializable record of a bottle in a cellar that keeps its volume as a raw Int mapped to and
 * from BottleSize, parses its added-at timestamp on demand, and chooses a default picture by
 * newest creation time.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

@Serializable
data class Bottle(
    val id: String,
    val cellarId: String,
    val positionId: String? = null,
    val wineId: String,
    var size: Int? = null,
    val addedAt: String,
    val comment: String? = null,
    val buyingPrice: Int? = null,
    val realPrice: Int? = null,
    val pictures: Map<String, PictureObject>? = null
) {

    /**
     * Null when no size is stored; otherwise BottleSize.forVolume maps the volume.
     */
    fun getBottleSize(): BottleSize? {
        size?.let { volume ->
            return BottleSize.forVolume(volume)
        }
        return null
    }

    fun setBottleSize(size: BottleSize) {
        this.size = size.volume
    }

    /**
     * Parses addedAt afresh on each call, keeping its time-zone offset.
     */
    fun getAddedAtDateTime(): DateTimeTz = DateTime.parse(addedAt)

    fun hasPictures(): Boolean = pictures?.isNotEmpty() ?: false

    // Most recently created picture, or null when there are none
    val defaultPicture: PictureObject? get() {
        return if (hasPictures()) {
            pictures?.values?.maxByOrNull { it.createdAtDateTime }
        } else {
            null
        }
    }

    /**
     * Having no positionId is what marks a bottle as in storage.
     */
    fun isInStorage(): Boolean = positionId == null

}
