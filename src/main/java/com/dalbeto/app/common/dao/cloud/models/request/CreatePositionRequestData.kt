/*
 * Serializable request body holding integer x, y and z coordinates, each 0 unless given.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import com.dalbeto.app.common.domain.models.utils.Xyz
import kotlinx.serialization.Serializable

@Serializable
data class CreatePositionRequestData(
    val x: Int = 0,
    val y: Int = 0,
    val z: Int = 0
) {

    companion object {
        /**
         * Builds the body from an Xyz by copying its x, y and z values in order.
         */
        fun from(xyz: Xyz) = CreatePositionRequestData(xyz.x, xyz.y, xyz.z)
    }
}
