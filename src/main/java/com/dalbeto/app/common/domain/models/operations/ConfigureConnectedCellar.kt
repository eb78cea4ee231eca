/*
 * Serializable connected-cellar settings where temperatureMode defaults to null; as a plain class,
 * instances compare by reference.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class ConfigureConnectedCellar(
    val name: String,
    val buyAt: String,
    val temperatureMode: String? = null,
)
