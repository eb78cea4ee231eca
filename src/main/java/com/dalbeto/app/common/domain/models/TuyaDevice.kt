/*
 * Holds one Tuya device's identifiers and password, tied to a cellar by cellarId; most identifiers
 * are nullable.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TuyaDevice(
    val id: String,
    val tuyaUserId: String?,
    val cellarId: String,
    val password: String,
    val deviceId: String?,
    val modelId: String?,
    val macAddress: String?,
    val productId: String?,
    val homeId: Long?,
)
