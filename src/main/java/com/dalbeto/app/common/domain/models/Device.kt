/*
 * Serializable record tying a device's MAC address to a cellar by id.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Device(val id: String, val cellarId: String, val macAddress: String)
