/*
 * Serializable payment verification record linking a user to a platform, product, token and
 * package, with an ack flag.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentVerification(
    val id: String,
    val userId: String,
    val createdAt: String,

    val platform: String,
    val ack: Boolean,
    val productId: String,
    val token: String,
    val packageName: String,
)
