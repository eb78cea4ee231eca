/*
 * Serializable Tuya device identifiers payload, in which only modelId can be reassigned after
 * construction.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class UpdateTuyaDevice(
    val deviceId: String,
    var modelId: String,
    val macAddress: String,
    val productId: String,
    val activatedAt: String
)
