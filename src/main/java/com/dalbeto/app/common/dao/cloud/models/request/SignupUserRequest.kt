/*
 * Serializable request body holding the user details sent when signing up.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class SignupUserRequest(
    val firstName: String,
    val lastName: String,
    val country: String,
    val language: String,
    val timeZone: String,
    val birthDay: String? = null,
    val department: String? = null,  // Optional
    val termsOfUseVersion: String? = null,
    val acceptCommercials: Boolean = false
)
