// Stands in for Firebase Authentication's credential providers (GoogleAuthProvider,
// FacebookAuthProvider, OAuthProvider for Apple): each credential names its provider and the
// provider's token, and FirebaseAuth keeps one account per provider identity.
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String, internal val secret: String)

object GoogleAuthProvider {
    /** The Google ID token identifies the account; the access token is not needed. */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com", idToken ?: accessToken.orEmpty())
}

object FacebookAuthProvider {
    /**
     * Firebase asks Facebook whose token it is, so each Facebook user keeps one account whatever
     * token they log in with; the Facebook stand-in's tokens name their user ("fb.<user id>.<random>").
     */
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential =
        AuthCredential("facebook.com", accessToken.removePrefix("fb.").substringBeforeLast('.'))
}

/** Scopes and page parameters only shape the provider's own sign-in page, which the stand-in has not. */
class OAuthProvider private constructor(val providerId: String) {

    class Builder internal constructor(private val providerId: String) {
        var scopes: List<String> = emptyList()

        fun addCustomParameter(key: String, value: String): Builder = this

        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
