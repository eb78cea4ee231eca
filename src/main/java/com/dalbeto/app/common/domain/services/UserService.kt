/*
 * Wraps the user DAO and the app-state DAO behind one suspend API that the rest of the app calls
 * for account, terms-of-use and notification-token operations. Nearly every method forwards
 * straight to one DAO and passes back its result or exception unchanged. The positioning-help flag
 * goes to the app-state DAO, and everything else goes to the user DAO. The one exception is
 * addFCMTokenAsync, which adds a callback-style wrapper around addFCMToken for callers that cannot
 * call suspend functions.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.core.config.Main
import com.dalbeto.app.common.domain.dao.AppStateDao
import com.dalbeto.app.common.domain.dao.UserDao
import com.dalbeto.app.common.domain.models.Notification
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUseOutdatedState
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.models.operations.UpdateUser
import com.dalbeto.app.common.domain.utils.CustomCoroutineScope
import com.dalbeto.app.common.domain.utils.ThreadUtils
import kotlinx.coroutines.launch

class UserService(private val userDao: UserDao, private val appStateDao: AppStateDao) {
    init {
        // Stately's ensureNeverFrozen makes any later attempt to freeze this instance throw, so it
        // stays bound to the thread that created it.
        ensureNeverFrozen()
    }

    suspend fun getMe(): User {
        return userDao.getMe()
    }

    suspend fun signup(signupUser: SignupUser): User {
        return userDao.signup(signupUser)
    }

    suspend fun updateUser(updateUser: UpdateUser): User {
        return userDao.updateUser(updateUser)
    }

    suspend fun deleteMyAccount() {
        userDao.deleteMyAccount()
    }

    /**
     * Registers the FCM token in the background and reports the result to completionHandler.
     */
    fun addFCMTokenAsync(token: String, completionHandler: (Notification?, Throwable?) -> Unit) {
        val scope = CustomCoroutineScope(context = Main)
        scope.launch {
            ThreadUtils.background {
                try {
                    val notification = addFCMToken(token)

                    completionHandler(notification, null)
                } catch (e: Throwable) {
                    completionHandler(null, e)
                }
            }
        }
    }

    suspend fun addFCMToken(token: String): Notification {
        return userDao.addFCMToken(token)
    }

    /**
     * Declares Throwable in the signature, so Kotlin/Native exposes DAO failures to Objective-C
     * and Swift callers as errors instead of crashing.
     */
    @Throws(Throwable::class)
    suspend fun deleteFCMToken(token: String) {
        return userDao.deleteFCMToken(token)
    }

    suspend fun getLatestTermsOfUse(): DalbetoTermsOfUse {
        return userDao.getLatestTermsOfUse()
    }

    suspend fun checkTermsOfUseVersionOutdated(): DalbetoTermsOfUseOutdatedState {
        return userDao.checkTermsOfUseVersionOutdated()
    }

    suspend fun getLastLegalTermsVersion(): DalbetoLegalTerms {
        return userDao.getLastLegalTermsVersion()
    }


    /**
     * Reads from appStateDao, not userDao, even though it sits in the user service.
     */
    suspend fun getHelpPositioningState(): Boolean {
        return appStateDao.getPositioningHelpState()
    }

    suspend fun setHelpPositioningState(state: Boolean) {
        appStateDao.setPositioningHelpState(state);
    }
}
