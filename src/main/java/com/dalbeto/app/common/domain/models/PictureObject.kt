package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * createdAtDateTime has no backing field, so it is never serialized and is re-parsed on each read.
 */
@Serializable
data class PictureObject(
    val id: String,
    val small: String,
    val medium: String,
    val large: String,
    val createdAt: String,
    val bucket: String
) {
    // createdAt parsed into a date with its time zone
    val createdAtDateTime: DateTimeTz
        get() = DateTime.parse(createdAt)
}
