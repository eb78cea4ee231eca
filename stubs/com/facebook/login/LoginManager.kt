// Stands in for Facebook Login (facebook-login needs the SDK set up in the manifest and Facebook's
// servers). The login intent goes unanswered under Robolectric; whoever plays Facebook answers it
// with LoginManager.loginResult, or cancels; Firebase asks it the e-mail of a token (LoginManager.email).
package com.facebook.login

import android.app.Activity
import android.content.Intent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).register(REQUEST_CODE) { resultCode, data ->
            val token = data?.getStringExtra(EXTRA_TOKEN)
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(LoginResult(AccessToken(token, data.getStringExtra(EXTRA_USER_ID)!!)))
            } else {
                callback.onCancel()
            }
        }
    }

    @Suppress("DEPRECATION")
    fun logIn(fragment: Fragment, permissions: Collection<String>) {
        fragment.startActivityForResult(Intent(ACTION_LOGIN).putExtra(EXTRA_PERMISSIONS, ArrayList(permissions)), REQUEST_CODE)
    }

    companion object {
        private const val REQUEST_CODE = 64206
        private const val ACTION_LOGIN = "com.facebook.LOGIN"
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val EXTRA_TOKEN = "access_token"
        private const val EXTRA_USER_ID = "user_id"

        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared

        /** The e-mail of each token's user, for the tokens granted the email permission. */
        private val emails = ConcurrentHashMap<String, String>()

        /** The e-mail Facebook gives for [token]: its user's, when the login asked for the email permission. */
        @JvmStatic
        fun email(token: String): String? = emails[token]

        /**
         * The result Facebook returns for a user who accepts [login]: an access token of that user
         * ("fb.<user id>.<random>"), which gives their [email] when the login asked for it.
         */
        @JvmStatic
        fun loginResult(login: Intent, userId: String, email: String): Intent {
            val token = "fb.$userId.${UUID.randomUUID()}"
            if ("email" in login.getStringArrayListExtra(EXTRA_PERMISSIONS).orEmpty()) emails[token] = email
            return Intent().putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_USER_ID, userId)
        }
    }
}
