/*
 * Holds one cellar event as a serializable record with optional links to a user, cellar, shelf,
 * position, bottle or wine, plus optional temperature and humidity readings. Timestamps are kept
 * as strings and parsed into DateTimeTz on each read. fromMap builds an event from a flat string
 * map.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.dalbeto.app.common.domain.utils.DateUtils
import kotlinx.serialization.Serializable

@Serializable
data class DalbetoEvent constructor(val id: String,
    val category: DalbetoEventCategory,
    val type: DalbetoEventType,
    val trigger: DalbetoTriggerType,
    val createdAt: String,
    val emittedAt: String? = null,
    val archivedAt: String? = null,
    val userId: String? = null,
    val cellarId: String? = null,
    val shelfId: String? = null,
    val positionId: String? = null,
    val bottleId: String? = null,
    val wineId: String? = null,
    val data_temperature: Float? = null,
    val data_humidity: Float? = null,
    val data_userId: String? = null
) {

    /**
     * Parsed again on every access, so a malformed createdAt makes this getter fail.
     */
    val createdAt2: DateTimeTz
        get() = DateTime.parse(createdAt)

    /**
     * Null when no emission time is stored.
     */
    val emittedAt2: DateTimeTz?
        get() =
            emittedAt?.let {
                DateTime.parse(it) }

    val archivedAt2: DateTimeTz?
        get() =
            archivedAt?.let {
                DateTime.parse(it) }

    companion object {

        /**
         * A missing id becomes an empty string and a missing createdAt becomes the current time.
         * An unparsable number becomes null rather than failing, so "21.5" gives 21.5f and "warm"
         * gives null.
         */
        fun fromMap(data: Map<String, String>): DalbetoEvent = DalbetoEvent(
            data["id"] ?: "",
            DalbetoEventCategory.fromValue(data["category"] ?: ""),
            DalbetoEventType.fromValue(data["type"] ?: ""),
            DalbetoTriggerType.fromValue(data["trigger"] ?: ""),
            data["createdAt"] ?: DateUtils.nowIsoDateTime(),
            data["emittedAt"],
            data["archivedAt"],
            data["userId"],
            data["cellarId"],
            data["shelfId"],
            data["positionId"],
            data["bottleId"],
            data["wineId"],
            data["data_temperature"]?.toFloatOrNull(),
            data["data_humidity"]?.toFloatOrNull(),
            data["data_userId"],
        )
    }
}
