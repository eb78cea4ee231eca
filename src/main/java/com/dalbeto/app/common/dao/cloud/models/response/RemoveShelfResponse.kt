/*
 * Bundles a CellarStructure with the Bottle lists deleted and addedInStorage; since none has a
 * default, all three fields must be present for kotlinx.serialization to decode.
 */
package com.dalbeto.app.common.dao.cloud.models.response

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.CellarStructure
import kotlinx.serialization.Serializable

@Serializable
data class RemoveShelfResponse(
    val structure: CellarStructure,
    val deleted: List<Bottle>,
    val addedInStorage: List<Bottle>
)
