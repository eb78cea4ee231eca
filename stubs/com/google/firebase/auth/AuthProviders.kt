// Stands in for Firebase Authentication's credential providers (GoogleAuthProvider,
// FacebookAuthProvider, OAuthProvider for Apple): each credential names its provider and the
// provider's token, and FirebaseAuth keeps one account per provider identity, with the e-mail the
// provider gives.
package com.google.firebase.auth

import com.facebook.login.LoginManager
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

open class AuthCredential internal constructor(val provider: String, internal val secret: String, internal val email: String? = null)

object GoogleAuthProvider {
    /** The Google ID token identifies the account and carries its e-mail (its `email` claim); the access token is not needed. */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential("google.com", idToken ?: accessToken.orEmpty(), idToken?.let(::emailClaim))

    /** The `email` claim of a JWT, read from its payload (the second of its dot-separated parts). */
    private fun emailClaim(jwt: String): String? =
        Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(jwt.split('.')[1]))).jsonObject["email"]?.jsonPrimitive?.content
}

object FacebookAuthProvider {
    /**
     * Firebase asks Facebook whose token it is, so each Facebook user keeps one account whatever
     * token they log in with, and the e-mail Facebook gives for the token; the Facebook stand-in's
     * tokens name their user ("fb.<user id>.<random>").
     */
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential =
        AuthCredential("facebook.com", accessToken.removePrefix("fb.").substringBeforeLast('.'), LoginManager.email(accessToken))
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
