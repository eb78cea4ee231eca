/*
 * Serializable country whose JSON keys "id" and "name" match its property names.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Country (
    @SerialName("id")
    val id: String,

    @SerialName("name")
    val name: String
)
