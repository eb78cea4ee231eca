package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.dao.cloud.models.response.CheckPaymentResponse
import com.dalbeto.app.common.domain.dao.PremiumDao
import com.dalbeto.app.common.domain.models.PaymentVerification

/**
 * Service for managing premium payments.
 */
class PremiumService(
    private val premiumDao: PremiumDao
) {
    /**
     * Freezing this instance throws, which keeps it confined to its creating thread.
     */
    init {
        ensureNeverFrozen()
    }

    /**
     * Check payment status with the server.
     * @param packageName The app package name
     * @param token The purchase token
     * @param productId The purchased product ID
     * @return The payment check result
     */
    suspend fun checkPayment(
        packageName: String,
        token: String,
        productId: String
    ): CheckPaymentResponse {
        // All three values are forwarded unchanged and in the same order.
        return premiumDao.checkPayment(packageName, token, productId)
    }

    /**
     * Get the consumable payments
     * @return List of payment verifications
     */
    suspend fun getConsumablesPayments(): List<PaymentVerification> {
        return premiumDao.getConsumablesPayments()
    }

    /**
     * Mark a consumable payment as consumed
     * @param paymentVerificationId The payment verification ID to mark as consumed
     */
    suspend fun clientConsumedPayment(paymentVerificationId: String) {
        premiumDao.clientConsumedPayment(paymentVerificationId)
    }

    /**
     * Process an iOS client purchase
     * @param packageName The app package name
     * @param jwsToken The JWS token of the purchase
     * @param productId The purchased product ID
     * @return The payment check result
     */
    suspend fun processIosClientPurchase(
        packageName: String,
        jwsToken: String,
        productId: String
    ): CheckPaymentResponse {
        // The iOS path sends a JWS token but returns the same CheckPaymentResponse as
        // checkPayment, so callers can handle both stores alike.
        return premiumDao.processIosClientPurchase(packageName, jwsToken, productId)
    }
}
