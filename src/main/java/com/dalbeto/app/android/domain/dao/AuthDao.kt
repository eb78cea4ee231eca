/*
 * Declares suspending authentication calls: email and password login and sign-up, password reset,
 * Facebook, Google and Apple sign-in, session check, logout and token retrieval.
 */
package com.dalbeto.app.android.domain.dao

import android.app.Activity

interface AuthDao {

    suspend fun loginWithEmailAndPassword(email: String, password: String) : String

    suspend fun signUpWithEmailAndPassword(email: String, password: String) : String

    suspend fun resetPassword(email: String)

    suspend fun signInWithFacebook(token : String): String

    suspend fun signInWithGoogle(token : String): String

    suspend fun signInWithApple(activity : Activity): String

    suspend fun userIsLogged() : Boolean

    suspend fun logout()

    suspend fun getToken() : String

    /**
     * Unlike the other members it does not suspend; it takes a callback that receives a token
     * string.
     */
    fun observeTokenChange(onChange : (String) -> Unit)
}
