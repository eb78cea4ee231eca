/*
 * Holds user profile fields as a serializable value; first name, last name, country and time zone
 * are required.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

/**
 * On decode, fields with defaults may be absent, while a missing required field makes
 * deserialization throw.
 */
@Serializable
data class UpdateUser(
    val firstName: String,
    val lastName: String,
    val country: String,
    val language: String? = null,
    val timeZone: String,
    val birthDay: String? = null,
    val department: String? = null,
    val termsOfUseVersion: String? = null,
    val acceptCommercials: Boolean = false,
)
