/*
 * Implements PremiumDao over DalbetoApiService for purchase verification. It lists consumable
 * payments, checks a purchase token, and reports a payment as consumed by the client. Both
 * checkPayment and processIosClientPurchase build the same CheckPaymentRequest shape, but each
 * sends it to its own service call.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.CheckPaymentRequest
import com.dalbeto.app.common.dao.cloud.models.response.CheckPaymentResponse
import com.dalbeto.app.common.domain.dao.PremiumDao
import com.dalbeto.app.common.domain.models.PaymentVerification

class CloudPremiumDao(private val apiService: DalbetoApiService) : PremiumDao {

    init {
        ensureNeverFrozen()
    }

    override suspend fun getConsumablesPayments(): List<PaymentVerification> {
        return apiService.getConsumablePayments()
    }

    override suspend fun checkPayment(packageName: String, token: String, productId: String): CheckPaymentResponse {
        return apiService.checkPayment(
            CheckPaymentRequest(
                packageName = packageName,
                token = token,
                productId = productId
            )
        )
    }

    override suspend fun clientConsumedPayment(paymentVerificationId: String) {
        apiService.clientConsumedPayment(paymentVerificationId)
    }

    /**
     * The JWS token goes into the request's token field, so this path and checkPayment share one
     * request type and one CheckPaymentResponse.
     */
    override suspend fun processIosClientPurchase(packageName: String, jwsToken: String, productId: String): CheckPaymentResponse {
        return apiService.processIosClientPurchase(
            CheckPaymentRequest(
                packageName = packageName,
                token = jwsToken,
                productId = productId
            )
        )
    }
}
