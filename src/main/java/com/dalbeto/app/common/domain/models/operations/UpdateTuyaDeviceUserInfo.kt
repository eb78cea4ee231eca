/*
 * Serializable pairing of a Tuya user ID with a reassignable home ID.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class UpdateTuyaDeviceUserInfo(
    val tuyaUserId: String,
    var homeId: Long
)
