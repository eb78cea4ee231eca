/*
 * Serializable record tying an area's name to its region and country ids.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Area(
    val id: String,
    val name: String,
    val regionId: String,
    val countryId: String
)
