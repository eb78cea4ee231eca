// Stands in for Google Sign-In (play-services-auth needs Google Play services and Google's servers
// to pick an account and mint its id token). The sign-in intent goes unanswered under Robolectric;
// whoever plays the account picker answers it with GoogleSignIn.accountResult.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import java.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GoogleSignInOptions private constructor(internal val serverClientId: String?, internal val email: Boolean) {

    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var email = options.email

        fun requestIdToken(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun requestEmail() = apply { email = true }

        fun build() = GoogleSignInOptions(serverClientId, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

class GoogleSignInAccount internal constructor(val id: String, val email: String?, val idToken: String?)

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {

    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN)
            .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.serverClientId)
            .putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.email)

    /** No account is cached here, so there is nothing to clear. */
    fun signOut(): Task<Void?> = Tasks.forResult(null)
}

object GoogleSignIn {

    internal const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    internal const val EXTRA_CLIENT_ID = "client_id"
    internal const val EXTRA_REQUEST_EMAIL = "request_email"
    private const val EXTRA_ID = "account_id"
    private const val EXTRA_EMAIL = "account_email"
    private const val EXTRA_ID_TOKEN = "id_token"
    private const val SIGN_IN_CANCELLED = 12501

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)

    /** A missing result (the user backed out) fails with a cancelled status, as the real one does. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra(EXTRA_ID) ?: return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED)))
        return Tasks.forResult(GoogleSignInAccount(id, data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_ID_TOKEN)))
    }

    /**
     * The result the account picker returns for the chosen account. Its id token is an unsigned
     * JWT ("alg": "none") naming the account and, as audience, the client id that was requested.
     */
    @JvmStatic
    fun accountResult(signInIntent: Intent, id: String, email: String): Intent {
        val clientId = signInIntent.getStringExtra(EXTRA_CLIENT_ID)
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = buildJsonObject { put("alg", "none"); put("typ", "JWT") }
        val claims = buildJsonObject {
            put("iss", "https://accounts.google.com")
            put("aud", clientId)
            put("sub", id)
            if (signInIntent.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) put("email", email)
        }
        val idToken = clientId?.let {
            listOf(header, claims).joinToString(".", postfix = ".") { encoder.encodeToString(it.toString().toByteArray()) }
        }
        return Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_ID_TOKEN, idToken)
    }
}
