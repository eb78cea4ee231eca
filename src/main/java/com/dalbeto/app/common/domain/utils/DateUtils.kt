/*
 * Static klock helpers that read the current time, build dates, and convert between ISO strings in
 * DateFormat.FORMAT2 and Unix millisecond timestamps.
 */
package com.dalbeto.app.common.domain.utils

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime

class DateUtils {
    companion object {
        fun nowIsoDateTime() = DateTime.now().toString(DateFormat.FORMAT2)
        fun now() = DateTime.now()
        fun fromDate(year: Int, month: Int, day: Int) = DateTime(year, month, day)
        fun isoStringToTimestamp(date: String) = DateTime.parse(date).utc.unixMillisLong
        fun timestampToIsoString(ts: Long) = DateTime(ts).format(DateFormat.FORMAT2)
    }
}
