/*
 * Serializable response body that pairs a boolean result with a PaymentVerification record, both
 * required when decoding.
 */
package com.dalbeto.app.common.dao.cloud.models.response

import com.dalbeto.app.common.domain.models.PaymentVerification
import kotlinx.serialization.Serializable

@Serializable
data class CheckPaymentResponse(
    val result: Boolean,
    val paymentVerification: PaymentVerification,
)
