/*
 * Serializable named region that refers to its country only by countryId.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Region(
    val id: String,
    val name: String,
    val countryId: String
)
