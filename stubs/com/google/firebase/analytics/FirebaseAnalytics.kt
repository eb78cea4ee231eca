// Stands in for Firebase Analytics: records the logged events, sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics private constructor() {

    val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(mutableListOf())

    /**
     * Only appends to events here; the real client reports each event to Firebase.
     */
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    companion object {
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
