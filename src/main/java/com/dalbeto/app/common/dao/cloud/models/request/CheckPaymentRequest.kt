/*
 * Bundles a token, product id and package name into a kotlinx-serializable request body.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import com.dalbeto.app.common.core.config.platformName
import kotlinx.serialization.Serializable

/**
 * platform defaults to the lowercased platformName, so callers may omit it.
 */
@Serializable
data class CheckPaymentRequest(
    val platform: String = platformName.lowercase(),
    val packageName: String,
    val token: String,
    val productId: String,
)
