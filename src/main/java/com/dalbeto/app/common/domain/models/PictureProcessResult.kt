/*
 * Holds one serialized picture-processing record and derives its retry timing and outcome from its
 * string fields. nextTry builds on lastTryDateTime, and the status checks compare against the
 * companion constants.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

@Serializable
data class PictureProcessResult(
    val processingId: String,
    val createdAt: String,
    val lastTry: String?,
    val waitMillisTry: Int,
    val currentCountTry: Int,
    val maxCountTry: Int,
    val uploadStatus: String?,
    val matchStatus: String?,
    val vintageId: Int?
) {
    /**
     * Parsed again on every read; nothing is cached.
     */
    val createdAtDateTime: DateTimeTz get() = DateTime.parse(createdAt)
    val lastTryDateTime: DateTimeTz? get() = lastTry?.let { DateTime.parse(it) }
    // Due waitMillisTry after the last try, plus 100 ms; null once no retries are left or there was no try yet.
    val nextTry: DateTime? get() {
        return if (currentCountTry < maxCountTry && lastTryDateTime != null) {
            // Example: a last try at unix millis 1000 with waitMillisTry 5000 gives 1000 + 5000 +
            // 100 = 6100.
            val nextTryMillis = (lastTryDateTime!!.utc.unixMillisLong + waitMillisTry) + 100;
            DateTime(nextTryMillis)
        } else {
            null
        }
    }
    val isCompleted: Boolean get() = uploadStatus == UPLOAD_STATUS_COMPLETED
    /**
     * && binds tighter than ||, so any non-null matchStatus other than MATCHED counts as failed
     * whatever the upload status.
     */
    val isFailed: Boolean get() = uploadStatus == UPLOAD_STATUS_FAILED || uploadStatus == UPLOAD_STATUS_ERROR || matchStatus != null && matchStatus != MATCHED
    fun hasMatch(): Boolean = matchStatus == MATCHED
    /**
     * Same count check as nextTry, but it does not need a previous try.
     */
    fun canRetry(): Boolean = currentCountTry < maxCountTry

    companion object {
        const val UPLOAD_STATUS_ERROR = "Error"
        const val UPLOAD_STATUS_COMPLETED = "Completed"
        const val UPLOAD_STATUS_FAILED = "Failed"
        const val MATCHED = "Matched"
    }
}
