/*
 * Holds the serializable body of a user update request: required name, country and time zone, plus
 * optional profile fields.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be left out of incoming JSON, and are left out when encoding unless
 * encodeDefaults is enabled.
 */
@Serializable
data class UpdateUserRequest(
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
