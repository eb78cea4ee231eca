/*
 * Serializable department record, linked to a country through its country code.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Department(
    val id: String,
    val name: String,
    val code: String,
    val countryCode: String,
)
