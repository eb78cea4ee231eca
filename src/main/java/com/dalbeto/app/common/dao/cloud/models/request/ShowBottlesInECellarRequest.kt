/*
 * Serializable request body that carries a list of bottle strings.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class ShowBottlesInECellarRequest(
    val bottles: List<String>
) {
}
