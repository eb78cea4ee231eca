// Stands in for Firebase Authentication's FirebaseUser and its ID tokens (see FirebaseAuth.kt):
// an account of the in-memory FirebaseAuth and the token it last issued.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String, val email: String?) {

    private var idToken: String? = null

    /** The cached token unless a refresh is asked for or none was issued yet. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val token = synchronized(this) {
            idToken?.takeUnless { forceRefresh } ?: auth.issueToken(this).also { idToken = it }
        }
        return Tasks.forResult(GetTokenResult(token))
    }
}

/** An ID token as FirebaseUser.getIdToken hands it out. */
class GetTokenResult(val token: String)

/** What a successful sign-in hands back: the signed-in account. */
class AuthResult(val user: FirebaseUser)
