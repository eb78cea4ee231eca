package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

/**
 * The DalbeTo terms of use.
 */
@Serializable
public data class DalbetoTermsOfUse (
    val id: String,
    val content: String,
)
