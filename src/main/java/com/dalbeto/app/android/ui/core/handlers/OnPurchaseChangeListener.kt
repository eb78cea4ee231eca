/*
 * Billing result callbacks: success and failure each report one purchase, and cancellation reports
 * a list.
 */
package com.dalbeto.app.android.ui.core.handlers

import com.android.billingclient.api.Purchase

interface OnPurchaseChangeListener {

    fun onPurchaseSuccess(purchase: Purchase)

    fun onPurchaseCancelled(purchase: List<Purchase>)

    fun onPurchaseFailed(purchase: Purchase)
}
