package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

/**
 * Temperature settings for a specific zone
 */
@Serializable
data class ZoneTemperature(
    val startPosition: Int,
    val startTemperature: Float,
    val endPosition: Int,
    val endTemperature: Float,
    val mode: String
)
