/*
 * Serializable record tying a named designation to area, region and country ids and to a type.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Designation(
	val id: String,
	val name: String,
	val areaId: String,
	val regionId: String,
	val countryId: String,
	val type: DesignationType,
)
