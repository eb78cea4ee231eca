/*
 * Serializable response holding a Shelf together with the list of Bottle values in addedInStorage.
 */
package com.dalbeto.app.common.dao.cloud.models.response

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Shelf
import kotlinx.serialization.Serializable

@Serializable
data class AddCellarShelfResponse(
    val shelf: Shelf,
    val addedInStorage: List<Bottle>
)
