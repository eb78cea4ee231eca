/*
 * Serializable response that carries a CellarStructure and two Bottle lists, one for deleted
 * bottles and one for bottles added in storage.
 */
package com.dalbeto.app.common.dao.cloud.models.response

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.CellarStructure
import kotlinx.serialization.Serializable

@Serializable
data class MoveShelfResponse(
    val structure: CellarStructure,
    val deleted: List<Bottle>,
    val addedInStorage: List<Bottle>,
)
