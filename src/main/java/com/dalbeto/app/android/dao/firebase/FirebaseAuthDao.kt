/*
 * Turns Firebase Authentication's callback-based Tasks into suspending calls behind AuthDao. Each
 * sign-up or sign-in method first suspends until Firebase finishes the credential step, using the
 * shared getAuthResult listener. It then calls getToken, which reads the ID token of whatever user
 * firebaseAuth now holds as current. Failures reach the caller as DalbetoException, either
 * wrapping the Firebase exception or carrying the generic unknown-error string when the Task has
 * none. The only state is the injected FirebaseAuth instance.
 */
package com.dalbeto.app.android.dao.firebase

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.dao.AuthDao
import com.dalbeto.app.android.domain.utils.LocaleUtils
import com.dalbeto.app.android.exception.DalbetoException
import io.github.aakira.napier.Napier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirebaseAuthDao(private val firebaseAuth: FirebaseAuth) : AuthDao {
    override fun observeTokenChange(onChange: (String) -> Unit) {
        // Each call registers another listener and nothing here removes one, so calling this twice
        // delivers every token change to both callbacks.
        firebaseAuth.addIdTokenListener {
            onChange(it.token)
        }
    }

    override suspend fun signUpWithEmailAndPassword(email: String, password: String): String {
        // The FirebaseUser returned here is discarded. Only a normal resume matters, because
        // getToken reads firebaseAuth.currentUser afterwards.
        getFirebaseUserFromClassicSignup(email, password)
        return getToken()
    }

    override suspend fun signInWithGoogle(token: String): String {
        getFirebaseUserFromGoogleToken(token)
        return getToken()
    }

    override suspend fun signInWithFacebook(token: String): String {
        getFirebaseUserFromFacebookToken(token)
        return getToken()
    }

    override suspend fun signInWithApple(activity: Activity): String {
        getAppleUserFromApple(activity)
        return getToken()
    }

    override suspend fun loginWithEmailAndPassword(email: String, password: String): String {
        getFirebaseUserFromClassicLogin(email, password)
        return getToken()
    }

    override suspend fun userIsLogged(): Boolean {
        // This only checks Firebase's cached current user and makes no network call, even though
        // the method is suspend.
        return firebaseAuth.currentUser != null
    }

    override suspend fun resetPassword(email: String) {
        // Success resumes with Unit. Failure uses the same mapping as the sign-in listeners: the
        // Task's exception is wrapped, and a missing exception becomes the unknown-error string.
        suspendCoroutine<Unit> { cont ->
            firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(OnCompleteListener<Void?> {
                if (it.isSuccessful) {
                    cont.resume(Unit)
                } else {
                    it.exception?.let { exception ->
                        cont.resumeWithException(DalbetoException(exception))
                    } ?: cont.resumeWithException(DalbetoException(R.string.error_unknown))
                }
            })
        }
    }

    /**
     * getIdToken(false) returns the cached token unless it has expired. When no user is signed in,
     * the safe-call chain yields null and the elvis resumes at once with the unknown-error
     * exception.
     */
    override suspend fun getToken(): String = suspendCoroutine<String> { cont ->
        firebaseAuth.currentUser
            ?.getIdToken(false)
            ?.addOnCompleteListener(getTokenResult(cont))
            ?: cont.resumeWithException(DalbetoException(R.string.error_unknown))
    }

    override suspend fun logout() {
        firebaseAuth.signOut()
    }

    private suspend fun getAppleUserFromApple(activity: Activity) = suspendCoroutine<FirebaseUser> { cont ->
        val provider = OAuthProvider.newBuilder("apple.com")
        // Request read access to a user's email addresses.
        provider.scopes = mutableListOf("email")
        // Passes the app's short locale to the Apple provider as a custom "locale" parameter for
        // its sign-in page.
        provider.addCustomParameter("locale", LocaleUtils.shortLocale)

        // The sign-in flow is only started when no result is pending.
        if (firebaseAuth.pendingAuthResult == null) {
            firebaseAuth.startActivityForSignInWithProvider(activity, provider.build())
                .addOnCompleteListener(getAuthResult(cont))
        }
    }

    /**
     * Builds the Google credential from the ID token alone; the access-token argument is null.
     */
    private suspend fun getFirebaseUserFromGoogleToken(token: String) = suspendCoroutine<FirebaseUser> { cont ->
        firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(token ,null)).addOnCompleteListener (getAuthResult(cont))
    }

    /**
     * Builds the credential from the Facebook access token, then hands completion to the shared
     * listener.
     */
    private suspend fun getFirebaseUserFromFacebookToken(token: String) = suspendCoroutine<FirebaseUser> { cont ->
        firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(token)).addOnCompleteListener (getAuthResult(cont))
    }

    private suspend fun getFirebaseUserFromClassicSignup(email: String, password: String) = suspendCoroutine<FirebaseUser> { cont ->
        firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener (getAuthResult(cont))
    }

    private suspend fun getFirebaseUserFromClassicLogin(email: String, password: String) = suspendCoroutine<FirebaseUser> { cont ->
        firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener (getAuthResult(cont))
    }

    /**
     * This listener is shared by all five credential flows. On success it resumes with
     * firebaseAuth.currentUser rather than the AuthResult's user, and a null current user becomes
     * the unknown-error exception.
     */
    private fun getAuthResult(cont: Continuation<FirebaseUser>) = OnCompleteListener<AuthResult> {
        if (it.isSuccessful) {
            firebaseAuth.currentUser?.let { firebaseUser: FirebaseUser ->
                cont.resume(firebaseUser)
            } ?: cont.resumeWithException(DalbetoException(R.string.error_unknown))
        } else {
            // Before wrapping the failure, it logs the exception message (or a fixed fallback when
            // the message is null) and the exception's class simple name.
            it.exception?.let { exception ->
                Napier.e(exception.message ?: "Auth error !", exception)
                Napier.e(exception::class.java.simpleName)
                cont.resumeWithException(DalbetoException(exception))
            } ?: cont.resumeWithException(DalbetoException(R.string.error_unknown))
        }
    }

    /**
     * Resumes with the raw ID token string. A successful Task whose result or token is null
     * becomes the unknown-error exception instead.
     */
    private fun getTokenResult(cont: Continuation<String>) =
        OnCompleteListener<GetTokenResult> {
            if (it.isSuccessful) {
                val token = it.result
                token?.token?.let { value ->
                    cont.resume(value)
                } ?: cont.resumeWithException(DalbetoException(R.string.error_unknown))
            } else {
                it.exception?.let { exception ->
                    cont.resumeWithException(DalbetoException(exception))
                } ?: cont.resumeWithException(DalbetoException(R.string.error_unknown))
            }
        }
}
