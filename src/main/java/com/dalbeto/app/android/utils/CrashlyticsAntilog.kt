package com.dalbeto.app.android.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.LogLevel

/**
 * Sends every Napier log line to Crashlytics as a breadcrumb of the next report, and records the
 * throwable of an error as a non-fatal. Debuggable builds also print to logcat.
 */
class CrashlyticsAntilog(context: Context) : Antilog() {

    private val logcat: Antilog? =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) DebugAntilog() else null

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        logcat?.log(priority, tag, throwable, message)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(listOfNotNull(priority.name, tag, message).joinToString(" "))
        if (priority == LogLevel.ERROR && throwable != null) {
            crashlytics.recordException(throwable)
        }
    }
}
