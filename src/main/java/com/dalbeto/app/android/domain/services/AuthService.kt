/*
 * Wraps the auth DAO so that each successful sign-up, provider sign-in or email login ends the
 * same way: the returned token is saved in local storage, and the device's notification token is
 * registered with the user service. Sign-up and provider sign-in call logout first, which clears
 * the stored token and the DAO session. A token-change observer set at construction keeps storage
 * in step with the DAO afterwards. getToken offers a blocking path for callers that cannot
 * suspend.
 */
package com.dalbeto.app.android.domain.services

import android.app.Activity
import com.dalbeto.app.android.domain.dao.AuthDao
import com.dalbeto.app.android.domain.dao.NotificationDao
import com.dalbeto.app.android.domain.storage.LocalStorage
import com.dalbeto.app.common.domain.services.UserService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow

class AuthService(
    private val authDao: AuthDao,
    private val notificationDao: NotificationDao,
    private val localStorage: LocalStorage,
    private val userService: UserService
) {

    /**
     * Starts false, and nothing in this class changes it.
     */
    var incompleteUserDataStateFlow = MutableStateFlow(false)

    enum class Provider {
        Google,
        Facebook,
        Apple
    }

    init {
        // Registered once at construction, so later token changes reach storage even outside the
        // sign-in methods.
        authDao.observeTokenChange {
            localStorage.saveToken(it)
        }
    }

    suspend fun logout() {
        userService.setHelpPositioningState(true)
        // The stored token is blanked before the DAO logout runs, so it is already cleared even if
        // that call throws.
        localStorage.saveToken("")
        authDao.logout()
    }


    suspend fun userIsLogged(): Boolean {
        // The notification token is registered again only when the user is logged in, so each
        // positive check refreshes it.
        return (authDao.userIsLogged()).also {
            if (it) {
                val fcmToken = notificationDao.getToken()
                userService.addFCMToken(fcmToken)
            }
        }
    }

    suspend fun signUpWithEmailAndPassword(email: String, password: String): String {
        logout()
        return (authDao.signUpWithEmailAndPassword(email, password)).also {
            localStorage.saveToken(it)

            val fcmToken = notificationDao.getToken()
            userService.addFCMToken(fcmToken)
        }
    }

    suspend fun signInWithProvider(provider: Provider, providerToken: String, activity: Activity? = null): String {
        logout()
        return (when (provider) {
            Provider.Google -> authDao.signInWithGoogle(providerToken)
            // Apple ignores providerToken and needs a non-null activity; the default null throws
            // here.
            Provider.Apple -> authDao.signInWithApple(activity!!)
            Provider.Facebook -> authDao.signInWithFacebook(providerToken)
        }).also {
            localStorage.saveToken(it)

            val fcmToken = notificationDao.getToken()
            userService.addFCMToken(fcmToken)
        }
    }

    suspend fun loginWithEmailAndPassword(email: String, password: String): String {
        // Unlike sign-up and provider sign-in, this does not log out first.
        return (authDao.loginWithEmailAndPassword(email, password)).also {
            localStorage.saveToken(it)

            val fcmToken = notificationDao.getToken()
            userService.addFCMToken(fcmToken)
        }
    }

    suspend fun resetPassword(email: String) {
        authDao.resetPassword(email)
    }

    // Blocks the calling thread, which runs the wait itself: waiting on the background
    // dispatcher would need a free thread of it, and every one may be blocked here by requests
    // made at once. Yields an empty string if fetching the token fails
    @Throws(InterruptedException::class)
    fun getToken(): String {
        return runBlocking {
            try {
                authDao.getToken()
            } catch (e: Exception) {
                ""
            }
        }
    }

}
