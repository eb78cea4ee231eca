/*
 * Serializable cellar config whose JSON field names differ from its properties: productId maps to
 * tuyaProductId, and connectedType is read through its own enum serializer.
 */
package com.dalbeto.app.common.domain.models

import com.dalbeto.app.common.domain.serialization.ConnectedCellarTypeEnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TuyaCellarConfig(
    @SerialName("id") val id: String,
    @SerialName("connectedType") @Serializable(with = ConnectedCellarTypeEnumSerializer::class) val connectedCellarType: ConnectedCellarType,
    @SerialName("productId") val tuyaProductId: String
)
