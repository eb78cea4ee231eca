/*
 * Bundles a cellar with its Tuya device as one serializable value.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TuyaCellarInfo(
    val cellar: Cellar,
    val tuyaDevice: TuyaDevice,
)
