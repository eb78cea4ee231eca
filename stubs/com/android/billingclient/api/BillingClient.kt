// Stands in for Google Play Billing 4 (the Play Store's billing service cannot be reached here): a
// client connects at once, lists each product asked for at one plain price, and answers each
// purchase flow with a purchase whose payment is pending, which no one ever pays here, so it is
// never purchased and cannot be consumed. Callbacks come on the main thread, as the library's do.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class SkuDetails(val sku: String, val type: String, val price: String, val priceAmountMicros: Long)

class Purchase(val skus: ArrayList<String>, val purchaseToken: String, val purchaseState: Int) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString() = "Purchase(skus=$skus, purchaseToken=$purchaseToken, purchaseState=$purchaseState)"
}

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder {
        private var skus = emptyList<String>()
        private var type = BillingClient.SkuType.INAPP

        fun setSkusList(skus: List<String>) = apply { this.skus = skus.toList() }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(checkNotNull(skuDetails) { "SkuDetails must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token: String? = null

        fun setPurchaseToken(token: String) = apply { this.token = token }

        fun build() = ConsumeParams(checkNotNull(token) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

class BillingClient private constructor(private val purchasesListener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val SERVICE_DISCONNECTED = -1
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(checkNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    private val main = Handler(Looper.getMainLooper())
    private var connected = false
    /** The purchases made through this client, none of them paid. */
    private val purchases = mutableListOf<Purchase>()

    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.map { SkuDetails(it, params.skuType, PLAIN_PRICE, PLAIN_PRICE_MICROS) }
        main.post { listener.onSkuDetailsResponse(result(), if (connected) details else null) }
    }

    /** The buyer chooses a way to pay that takes time: the purchase comes back pending. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) return result()
        val purchase = Purchase(arrayListOf(params.skuDetails.sku), UUID.randomUUID().toString(), Purchase.PurchaseState.PENDING)
        purchases += purchase
        main.post { purchasesListener.onPurchasesUpdated(result(), listOf(purchase)) }
        return result()
    }

    /** Only a purchased item can be consumed; a pending one, or a token never handed out, is not owned. */
    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val owned = purchases.any { it.purchaseToken == params.purchaseToken && it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val code = if (!connected) BillingResponseCode.SERVICE_DISCONNECTED else if (owned) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        main.post { listener.onConsumeResponse(BillingResult(code), params.purchaseToken) }
    }

    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        main.post { listener.onQueryPurchasesResponse(result(), purchases.toList()) }
    }

    private fun result() =
        BillingResult(if (connected) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    companion object {
        private const val PLAIN_PRICE = "€0.99"
        private const val PLAIN_PRICE_MICROS = 990_000L

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
