/*
 * Serializable pairing of a cellar id with a device id, encoded and decoded as JSON lists.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
data class CancelCreateTuyaCellar(
    val cellarId: String,
    val tuyaDeviceId: String,
)
