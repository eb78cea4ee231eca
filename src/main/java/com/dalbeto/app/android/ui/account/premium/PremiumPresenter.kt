/*
 * Runs an in-app purchase screen on the Play Billing library. It connects a BillingClient and
 * consumes payments that premiumService still lists as consumable. It then loads details for a
 * fixed set of product ids and passes them to the view. Purchases from the client's update
 * listener are verified with premiumService, consumed through the suspending consume wrapper and
 * reported back to premiumService, and the view is told of success, failure or a pending state.
 * setupBilling must run before startBuyItem, because it assigns the lateinit billingClient.
 */
package com.dalbeto.app.android.ui.account.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState.PENDING
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.common.presentation.profile.purchases.PurchaseScansPresenter
import io.github.aakira.napier.Napier
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PremiumPresenter : PurchaseScansPresenter<PremiumPresenter.View>() {
  interface View : PurchaseScansPresenter.View {
    fun loadDataFailed()
    fun showSkuDetails(skuDetailsList: List<SkuDetails>)
    fun buyScansFailed()
    fun scansBougth()
    fun purchaseIsPending(purchase: Purchase)
  }

  lateinit var billingClient: BillingClient
  private lateinit var purchasesUpdateListener: PurchasesUpdatedListener

  fun setupBilling(activity: BaseActivity) {
    view?.showLoading(true)

    // Only an OK result reaches handlePurchase, which is called once per purchase; a null purchase
    // list is skipped, and other response codes cause no view update.
    purchasesUpdateListener =
      PurchasesUpdatedListener { responseCode, purchases ->
        when (responseCode.responseCode) {
          OK ->
            purchases?.forEach {
              handlePurchase(it)
            }

          else -> {
            responseCode.responseCode
          }
        }
      }

    // enablePendingPurchases lets purchases arrive in the pending state, which handlePurchase
    // reports through purchaseIsPending.
    billingClient =
      BillingClient.newBuilder(activity)
        .setListener(purchasesUpdateListener)
        .enablePendingPurchases()
        .build()

    // Connection setup is asynchronous: consumeBoughtItems, and after it queryProductDetails, run
    // only after an OK setup result, while a failed setup or a disconnect clears loading and
    // reports loadDataFailed.
    billingClient.startConnection(
      object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
          when (billingResult.responseCode) {
            OK -> {
              consumeBoughtItems()
            }

            else -> {
              Napier.e(billingResult.debugMessage)
              view?.showLoading(false)
              view?.loadDataFailed()
            }
          }
        }

        override fun onBillingServiceDisconnected() {
          view?.showLoading(false)
          view?.loadDataFailed()
        }
      },
    )
  }

  /**
   * Opens the Play purchase sheet; the outcome arrives later through purchasesUpdateListener, so
   * an OK launch needs no action here and any other code reports loadDataFailed.
   */
  fun startBuyItem(
    activity: BaseActivity,
    skuDetails: SkuDetails,
  ) {
    val flowParams =
      BillingFlowParams
        .newBuilder()
        .setSkuDetails(skuDetails)
        .build()
    val responseCode =
      billingClient.launchBillingFlow(
        activity,
        flowParams,
      )

    when (responseCode.responseCode) {
      OK -> {
      }

      else -> {
        view?.loadDataFailed()
      }
    }
  }

  /**
   * For each payment returned by premiumService, consumes its token with Play, and only if that
   * succeeds reports the payment id as consumed; a failed consume leaves the payment unreported.
   */
  private fun consumeBoughtItems() {
    launch {
      view?.showLoading(true)
      try {
        val payments = background { premiumService.getConsumablesPayments() }

        payments.forEach { payment ->
          val consumeParams =
            ConsumeParams
              .newBuilder()
              .setPurchaseToken(payment.token)
              .build()

          val consumed = background { consume(billingClient, consumeParams) }
          if (consumed) {
            background { premiumService.clientConsumedPayment(payment.id) }
          }
        }
      } catch (e: Exception) {
        showError(e)
      } finally {
        view?.showLoading(false)
      }
    }
    // Called outside the launch block, so this code does not order product loading after the
    // consumption loop.
    queryProductDetails()
  }

  /**
   * Requests the in-app SKUs in listOfProducts; the callback shows the returned list, or an empty
   * one when it is null, and loading is cleared here only on the error path.
   */
  private fun queryProductDetails() {
    val params =
      SkuDetailsParams
        .newBuilder()
        .setSkusList(listOfProducts)
        .setType(BillingClient.SkuType.INAPP)
        .build()

    launch {
      view?.showLoading(true)
      try {
        background {
          billingClient.querySkuDetailsAsync(params) { _, skuDetailsList ->
            view?.showSkuDetails(skuDetailsList ?: emptyList())
          }
        }
      } catch (e: Exception) {
        view?.showLoading(false)
        showError(e)
      }
    }
  }

  /**
   * For each SKU in the purchase, premiumService checks the token. A verified purchase is
   * consumed, and the verification's payment id is reported as consumed. An unverified purchase
   * that is PENDING goes to purchaseIsPending, and any other outcome goes to buyScansFailed.
   * Loading is cleared in finally in all cases.
   */
  private fun handlePurchase(it: Purchase) {
    view?.showLoading(true)
    launch {
      try {
        it.skus.forEach { sku ->
          Napier.e(it.toString())
          val paymentValidation =
            background { premiumService.checkPayment("com.dalbeto.app.android", it.purchaseToken, sku) }

          if (paymentValidation.result) {
            val consumeParams =
              ConsumeParams
                .newBuilder()
                .setPurchaseToken(it.purchaseToken)
                .build()

            val consumed = background { consume(billingClient, consumeParams) }
            if (consumed) {
              background { premiumService.clientConsumedPayment(paymentValidation.paymentVerification.id) }
              view?.scansBougth()
            } else {
              view?.buyScansFailed()
            }
          } else {
            if (it.purchaseState == PENDING) {
              view?.purchaseIsPending(it)
            } else {
              view?.buyScansFailed()
            }
          }
        }
      } catch (e: Exception) {
        showError(e) {
          it.buyScansFailed()
        }
      } finally {
        view?.showLoading(false)
      }
    }
  }

  /**
   * Wraps consumeAsync's callback as a suspending Boolean that is true only when the response code
   * is OK.
   */
  suspend fun consume(
    billingClient: BillingClient,
    consumeParams: ConsumeParams,
  ) = suspendCancellableCoroutine<Boolean> { continuation ->
    billingClient.consumeAsync(
      consumeParams,
      object : ConsumeResponseListener {
        override fun onConsumeResponse(
          billingResult: BillingResult,
          consumeToken: String,
        ) = with(continuation) {
          resume(billingResult.responseCode == OK)
        }
      },
    )
  }

  /**
   * Lists the in-app purchases the client currently holds and consumes each one without checking
   * the results.
   */
  @Suppress("unused")
  private fun consumeItemsForTestingOnly() {
    launch {
      view?.showLoading(true)
      try {
        // Billing 4 has the listener form only (the suspend one comes with billing-ktx)
        val purchases = suspendCancellableCoroutine<List<Purchase>> { continuation ->
          billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchasesList ->
            continuation.resume(purchasesList)
          }
        }

        // Entries whose purchase token is null are skipped.
        purchases.forEach {
          val value = it?.purchaseToken
          if (value != null) {
            val consumeParams =
              ConsumeParams
                .newBuilder()
                .setPurchaseToken(value)
                .build()

            billingClient.consumeAsync(
              consumeParams,
              object : ConsumeResponseListener {
                override fun onConsumeResponse(
                  billingResult: BillingResult,
                  purchaseToken: String,
                ) {
                }
              },
            )
          }
        }
      } catch (e: Exception) {
        view?.showLoading(false)
        showError(e)
      }
    }
  }

  companion object {
    /**
     * Product ids sent in SkuDetailsParams; they are the only products the view is shown.
     */
    private val listOfProducts =
      listOf(
        "frio.app.dalbeto.iap.scans.200",
        "frio.app.dalbeto.iap.scans.400",
        "frio.app.dalbeto.iap.scans.1000",
      )
  }
}
