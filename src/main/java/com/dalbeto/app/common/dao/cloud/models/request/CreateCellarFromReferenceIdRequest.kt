/*
 * Serializable request body holding a cellar reference id, a name and a buyAt string;
 * temperatureMode and serialNumber default to null when not given.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateCellarFromReferenceIdRequest(
    val cellarReferenceId: String,
    val name: String,
    val buyAt: String,
    val temperatureMode: String? = null,
    val serialNumber: String? = null
)
