/*
 * Supplies the Firebase Cloud Messaging registration token for NotificationDao, suspending until
 * Firebase's token task completes.
 */
package com.dalbeto.app.android.dao.firebase

import com.google.firebase.messaging.FirebaseMessaging
import com.dalbeto.app.android.domain.dao.NotificationDao
import kotlinx.coroutines.tasks.await

internal class FirebaseNotificationDao(
    private val firebaseMessaging: FirebaseMessaging
) : NotificationDao {

    override suspend fun getToken(): String {
        return firebaseMessaging.token.await()
    }
}
