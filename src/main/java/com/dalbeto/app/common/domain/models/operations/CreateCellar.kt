/*
 * Holds the fields for a cellar as a kotlinx.serialization class; temperatureMode and serialNumber
 * default to null, so they can be left out.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class CreateCellar(
    val cellarReferenceId: String,
    val name: String,
    val buyAt: String,
    val temperatureMode: String? = null,
    val serialNumber: String? = null,
)
