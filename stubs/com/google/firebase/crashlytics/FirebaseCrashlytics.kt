// Stands in for Firebase Crashlytics: records what the app reports, sends nothing.
package com.google.firebase.crashlytics

import java.util.Collections

class FirebaseCrashlytics private constructor() {

    val exceptions: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())
    val logs: MutableList<String> = Collections.synchronizedList(mutableListOf())
    var userId: String? = null
        private set
    var collectionEnabled = false
        private set

    /**
     * Only kept in exceptions here; the real one sends it as a non-fatal report.
     */
    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    fun log(message: String) {
        logs += message
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
