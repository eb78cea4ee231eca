/*
 * Walks one purchase through CloudPremiumDao against the test back end. checkPayment reports
 * unpaid until the server's store lists the token in paidTokens, and then reports paid. Once paid,
 * the verification stays in getConsumablesPayments until clientConsumedPayment takes its id.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.backend.FREE_SCANS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudPremiumDaoTest {

    @Test
    fun aPurchaseIsNeverPaidUntilTheStoreTakesTheMoneyThenCreditsScansOnceUntilConsumed() = runBlocking {
        val buyer = TestBackend.newUser()
        val premium = CloudPremiumDao(buyer.api)
        val product = "frio.app.dalbeto.iap.scans.200"

        assertFalse(premium.checkPayment("com.dalbeto.app.android", "purchase-1", product).result)
        assertEquals(emptyList<Any>(), premium.getConsumablesPayments())

        // The token is marked as paid on the server side, while holding the store's monitor.
        synchronized(TestBackend.server.store) { TestBackend.server.store.paidTokens += "purchase-1" }
        val paid = premium.checkPayment("com.dalbeto.app.android", "purchase-1", product)
        assertTrue(paid.result)
        // This second check of the same token must not credit scans again, since the count below
        // expects exactly FREE_SCANS + 200.
        premium.checkPayment("com.dalbeto.app.android", "purchase-1", product)
        assertEquals(FREE_SCANS + 200, CloudUserDao(buyer.api).getMe().vivinoScan)
        assertEquals(listOf(paid.paymentVerification.id), premium.getConsumablesPayments().map { it.id })

        premium.clientConsumedPayment(paid.paymentVerification.id)
        assertEquals(emptyList<Any>(), premium.getConsumablesPayments())
    }
}
