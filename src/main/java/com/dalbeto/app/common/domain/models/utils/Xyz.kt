package com.dalbeto.app.common.domain.models.utils

import kotlinx.serialization.Serializable

/**
 * Represents coordinates in three dimensions.
 *
 * @property x The x-coordinate, default is 0.
 * @property y The y-coordinate, default is 0.
 * @property z The z-coordinate, default is 0.
 */
@Serializable
data class Xyz(

    val x: Int = 0,
    val y: Int = 0,
    val z: Int = 0

)
