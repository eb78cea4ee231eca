/*
 * Purchase verification: checkPayment and processIosClientPurchase both return
 * CheckPaymentResponse, a model from the cloud response package.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.dao.cloud.models.response.CheckPaymentResponse
import com.dalbeto.app.common.domain.models.PaymentVerification

interface PremiumDao {
    suspend fun checkPayment(
        packageName: String,
        token: String,
        productId: String
    ): CheckPaymentResponse

    suspend fun clientConsumedPayment(paymentVerificationId: String)
    suspend fun getConsumablesPayments(): List<PaymentVerification>
    /**
     * Mirrors checkPayment but takes a jwsToken in place of token.
     */
    suspend fun processIosClientPurchase(packageName: String, jwsToken: String, productId: String): CheckPaymentResponse
}
