// Stands in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth), which
// needs Google's servers and is not served here. Accounts live in this process: e-mail/password
// accounts and provider accounts (Google, Facebook, Apple), each with the ID tokens issued to it,
// and the password resets asked for. The back-end replacement (stubs/com/dalbeto/backend) maps a
// request's bearer token to its account through userForIdToken.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    /** Told each new ID token of the signed-in user. */
    fun interface IdTokenListener {
        fun onIdTokenChanged(result: GetTokenResult)
    }

    private val accounts = mutableMapOf<String, FirebaseUser>()
    private val passwords = mutableMapOf<String, String>()
    private val providerAccounts = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, String>()
    private val idTokenListeners = mutableListOf<IdTokenListener>()

    @get:Synchronized
    var currentUser: FirebaseUser? = null
        private set

    /** Provider sign-ins finish at once here, so none is ever left pending. */
    val pendingAuthResult: Task<AuthResult>? get() = null

    fun addIdTokenListener(listener: IdTokenListener) {
        synchronized(this) { idTokenListeners += listener }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn {
        // Firebase's own rules: six characters at least, one account per address.
        if (password.length < 6) throw FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.")
        if (findByEmail(email) != null) throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use.")
        newAccount(email).also { passwords[it.uid] = password }
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = signIn {
        val user = findByEmail(email) ?: throw FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user for this address.")
        if (passwords[user.uid] != password) throw FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.")
        user
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = signIn {
        providerAccount("${credential.provider}:${credential.secret}", credential.email)
    }

    /** One Apple identity per device: there is no Apple page to pick another. */
    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> = signIn {
        providerAccount("${provider.providerId}:${activity.packageName}")
    }

    /** The addresses a password reset was asked for, in order: no mail leaves this process. */
    val passwordResets = mutableListOf<String>()

    fun sendPasswordResetEmail(email: String): Task<Void?> = synchronized(this) {
        passwordResets += email
        if (findByEmail(email) == null) {
            Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user for this address."))
        } else {
            Tasks.forResult(null)
        }
    }

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    /** The account an ID token was issued to, or null for a token never issued. */
    @Synchronized
    fun userForIdToken(token: String): FirebaseUser? = tokens[token]?.let { accounts[it] }

    /** Issues a new ID token for the user and tells the listeners when it is the signed-in one. */
    internal fun issueToken(user: FirebaseUser): String {
        val token = UUID.randomUUID().toString()
        val listeners = synchronized(this) {
            tokens[token] = user.uid
            if (currentUser?.uid == user.uid) idTokenListeners.toList() else emptyList()
        }
        listeners.forEach { it.onIdTokenChanged(GetTokenResult(token)) }
        return token
    }

    private fun findByEmail(email: String) = accounts.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    private fun newAccount(email: String?) = FirebaseUser(this, UUID.randomUUID().toString(), email?.trim()).also { accounts[it.uid] = it }

    /** The account of a provider identity; a new one takes the e-mail the provider gives, if any. */
    private fun providerAccount(key: String, email: String? = null): FirebaseUser =
        providerAccounts[key]?.let { accounts.getValue(it) } ?: newAccount(email).also { providerAccounts[key] = it.uid }

    private fun signIn(account: () -> FirebaseUser): Task<AuthResult> {
        val user = try {
            synchronized(this) { account().also { currentUser = it } }
        } catch (e: FirebaseAuthException) {
            return Tasks.forException(e)
        }
        user.getIdToken(true)
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
