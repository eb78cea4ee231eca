package com.dalbeto.app.android.start

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.services.DalbetoNotificationService
import com.dalbeto.app.android.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Push while the app runs: its token at start and a refreshed one reach the back end; a message
 * posts a notification in the app's words, or in the message's own when the app lacks them; a
 * bottle that was not scanned is told in a dialog on the open screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushAppTest : AppHost() {

    @Test
    fun tokensAreRegisteredWithTheBackEndAndMessagesPostNotifications() {
        AppLauncher.signUp("paul@example.com", "Paul")
        val home = AppLauncher.createCellar("Home")
        val main = AppLauncher.launch()
        assertEquals(MainActivity::class.java, main.javaClass)
        val service = Robolectric.setupService(DalbetoNotificationService::class.java)
        val tokens = AppLauncher.backend.store.fcmTokens
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        service.onNewToken("refreshed-token")
        AppLauncher.until { "refreshed-token" in tokens }
        val started = FirebaseMessaging.getInstance().token.result
        assertEquals(listOf(uid, uid), listOf(started, "refreshed-token").map { tokens.getValue(it).userId })

        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun posted() = notifications.allNotifications.single().extras.let {
            it.getCharSequence(Notification.EXTRA_TITLE_BIG).toString() to it.getCharSequence(Notification.EXTRA_TEXT).toString()
        }
        val data = mapOf("cellarId" to home.id, "type" to "cellarMemberJoined", "category" to "cellar")
        service.onMessageReceived(
            RemoteMessage("fcm", data, RemoteMessage.Notification("t", "b", "notification_cellar_member_joined_title", "notification_cellar_member_joined_body"))
        )
        assertEquals("Member joined" to "Cellar member joined.", posted())

        // A key this version of the app does not know: the message's own title and body are shown.
        service.onMessageReceived(RemoteMessage("fcm", data, RemoteMessage.Notification("Cellar news", "A new wine is in.", "notification_future_title")))
        AppLauncher.settle()
        assertEquals("Cellar news" to "A new wine is in.", posted())

        // A bottle the e-cellar did not scan: the open screen says so in a dialog.
        service.onMessageReceived(RemoteMessage("fcm", data + ("type" to "bottleNotScanned"), RemoteMessage.Notification("t", "b")))
        AppLauncher.settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(main.getString(R.string.notification_ecellar_bottle_put_not_scanned_title) in AppLauncher.texts(dialog.window!!.decorView))
    }
}
