/*
 * Holds the details a user submits at signup in a form kotlinx.serialization can read and write,
 * with helpers for commercials consent, the parsed terms acceptance time and terms re-acceptance.
 */
package com.dalbeto.app.common.domain.models.operations

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from decoded input and then take their default values.
 */
@Serializable
data class SignupUser(
    val firstName: String,
    val lastName: String,
    val country: String,
    val language: String,
    val timeZone: String,
    val birthDay: String? = null,
    val department: String? = null,
    val termsOfUseVersion: String? = null,
    val termsOfUseAcceptedAt: String? = null,
    val acceptCommercials: Boolean = false,
) {

    fun hasAcceptedCommercials(): Boolean = acceptCommercials

    // Distinct JVM name so it does not clash with the property getter of termsOfUseAcceptedAt.
    @JvmName("getTermsOfUseAcceptedAtDateTime")
    fun getTermsOfUseAcceptedAt(): DateTimeTz? = termsOfUseAcceptedAt?.let { DateTime.parse(it) }

    /**
     * True when no version is stored or it differs from latestVersion, so "1.0" against "2.0"
     * gives true and "2.0" against "2.0" gives false.
     */
    fun needsToAcceptNewTerms(latestVersion: String? = null): Boolean =
        this.termsOfUseVersion == null || termsOfUseVersion != latestVersion
}
