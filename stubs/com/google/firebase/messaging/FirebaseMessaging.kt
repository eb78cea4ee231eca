// Stands in for Firebase Cloud Messaging (it needs Google's servers): a registration token made
// once per run, and the service base class whose callbacks a test or the back-end replacement
// calls with a RemoteMessage.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.UUID
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {

    private val registrationToken = UUID.randomUUID().toString()

    val token: Task<String> get() = Tasks.forResult(registrationToken)

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
    val notification: Notification?,
) {
    class Notification(
        val title: String?,
        val body: String?,
        val titleLocalizationKey: String? = null,
        val bodyLocalizationKey: String? = null,
    )
}
