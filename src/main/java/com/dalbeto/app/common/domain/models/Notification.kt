/*
 * Serializable notification record that keeps updatedAt as text and parses it into a zoned klock
 * date-time when read.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

@Serializable
data class Notification(
    val id: String,
    val userId: String,
    val updatedAt: String,
) {
    val updatedAtDateTime: DateTimeTz
        get() {
            // Parsed afresh on every access; nothing is cached.
            return DateTime.parse(updatedAt)
        }
}
