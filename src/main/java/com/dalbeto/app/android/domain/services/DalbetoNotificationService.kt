/*
 * Receives Firebase Cloud Messaging pushes and registration-token refreshes for the app. When a
 * message carries a notification payload, any data payload is parsed into a DalbetoEvent,
 * broadcast inside the app under the "FCM_EVENT_ACTION" intent and passed to the event service,
 * and then a system notification is posted. The title and body come from string resources named by
 * the localization keys when the title key resolves to non-empty text; otherwise the raw title and
 * body are used. Refreshed tokens are sent to the user service on a background coroutine. Both
 * services are looked up lazily from the Koin container.
 */
package com.dalbeto.app.android.domain.services

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalbeto.app.android.R
import com.dalbeto.app.common.core.config.Background
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.android.utils.tryOnly
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.DalbetoEvent
import com.dalbeto.app.common.domain.services.EventService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.utils.CustomCoroutineScope
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DalbetoNotificationService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Napier.d("From: ${remoteMessage.from}")


        // Check if message contains a notification payload.
        remoteMessage.notification?.let { notification ->
            Napier.d("Data: title=${notification.title}, body=${notification.body ?: ""}, titleLocalizationKey=${notification.titleLocalizationKey}, bodyLocalizationKey=${notification.bodyLocalizationKey}")

            val context = this
            val notificationColor = ContextCompat.getColor(context, R.color.gold)

            // The notification id is the hash of cellar_id, so a later message for the same cellar
            // replaces the earlier notification. Messages without cellar_id all use id 0 and
            // replace one another.
            val id = remoteMessage.data["cellar_id"]?.hashCode() ?: 0

            // Check if message contains a data payload.
            if (remoteMessage.data.isNotEmpty()) {
                tryOnly {
                    val event = DalbetoEvent.fromMap(remoteMessage.data)
                    sendBroadcast(
                        Intent("FCM_EVENT_ACTION").apply {
                            putExtra(
                                "FCM_EVENT",
                                Bundlizer.bundle(DalbetoEvent.serializer(), event)
                            )
                        }
                    )
                    // Using eventService here for the first time resolves it from the container,
                    // which throws if no EventService is bound.
                    eventService.onEventReceived(event)
                }
            }

            // An empty result counts as no localized title, and the raw notification fields below
            // are used instead.
            val notificationTitle = getStringResFromName(
                context,
                notification.titleLocalizationKey,
                ""
            )
            if (notificationTitle.isNotEmpty()) {
                // Only the title key decides this branch, so an unresolved body key gives an empty
                // body even when the title resolved.
                sendNotification(
                    context = context,
                    id = id,
                    title = notificationTitle,
                    messageBody = getStringResFromName(
                        context,
                        notification.bodyLocalizationKey,
                        ""
                    ),
                    color = notificationColor
                )
            } else sendNotification(
                context = context,
                id = id,
                title = notification.title,
                messageBody = notification.body ?: "",
                color = notificationColor
            )
        }
    }

    /**
     * Called if the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Napier.d("OnNewToken: FCM token has been refreshed")
        // Exceptions from addFCMToken are logged and not rethrown, so a failed upload is not
        // retried here.
        CustomCoroutineScope(Background).launch {
            withContext(Dispatchers.IO) {
                try {
                    userService.addFCMToken(token)
                } catch (e: Exception) {
                    Napier.e("onNewTokenError", e)
                }
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(context: Context, id: Int, title: String?, messageBody: String, color: Int) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = context.getString(R.string.android_default_channel_id)

        // The collapsed title is always the app name, and the message title appears only in the
        // expanded BigTextStyle view. No content intent is set, so auto-cancel just dismisses the
        // notification on tap.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColorized(true)
            .setColor(color)
            .setContentTitle(context.getString(R.string.common_app_name))
            .setContentText(messageBody)
            .setChannelId(channelId)
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(messageBody).setBigContentTitle(title)
            )
            .setSound(defaultSoundUri)

        // Posting with an id that is already shown replaces that notification instead of adding a
        // new one.
        NotificationManagerCompat.from(context.applicationContext).notify(id, builder.build())
    }

    /**
     * Resolved on first access with no locking, and throws if the container has no binding for the
     * type.
     */
    private val userService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")
    }
    private val eventService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(EventService::class)
            ?: throw Exception("Binding does not exists for type : ${EventService::class}")
    }
}
