/*
 * Screen where the user buys scan packs through Play Billing. It acts as the view for
 * PremiumPresenter and as the listener for PremiumItemAdapter. onCreate attaches the view and
 * binds the widgets, then asks the presenter to set up billing and load the user; results come
 * back through the View callbacks. A tapped SKU goes to the presenter's startBuyItem, and a
 * completed purchase calls getMe again so the remaining-scan count refreshes.
 */
package com.dalbeto.app.android.ui.account.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PremiumActivity :
    BaseActivity(),
    PremiumPresenter.View,
    PremiumItemAdapter.Listener {

    // Resolved from the Koin container on first access
    private val presenter: PremiumPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(PremiumPresenter::class) as PremiumPresenter?
            ?: throw Exception("Binding does not exists for type : " + PremiumPresenter::class)
    }
    /**
     * Built when the activity is constructed, with this activity as its listener, so row taps
     * arrive in onItemSelected.
     */
    private val adapter = PremiumItemAdapter(this)

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var items: RecyclerView
    private lateinit var scansLeft: TextView
    private lateinit var loader: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_premium)
        // The view is attached before setupBilling and getMe run below, so their results have a
        // view to report to.
        presenter.attachView(this)
        header = findViewById(R.id.header)
        items = findViewById(R.id.items)
        scansLeft = findViewById(R.id.scansLeft)
        loader = findViewById(R.id.loader)

        header.onLeftIconClicked {
            finish()
        }

        items.layoutManager = LinearLayoutManager(this)
        items.adapter = adapter

        presenter.setupBilling(this)
        presenter.getMe()
    }

    override fun onDestroy() {
        // Pairs with attachView in onCreate and releases the view before the activity is
        // destroyed.
        presenter.detachView()
        super.onDestroy()
    }

    override fun userLoaded(user: User) {
        scansLeft.text = user.vivinoScan.toString()
    }

    override fun loadDataFailed() {
        showError(R.string.common_error)
    }

    /**
     * After a purchase the user is fetched again, so userLoaded shows the updated vivinoScan
     * count.
     */
    override fun scansBougth() {
        presenter.getMe()
    }

    override fun buyScansFailed() {
        showError(R.string.common_error)
    }

    override fun showSkuDetails(skuDetailsList: List<SkuDetails>) {
        // Posted to the main thread so the adapter and loader updates run there, whatever thread
        // delivers the SKU list.
        runOnUiThread {
            // Sorted by ascending price in micros, so a 990000 (0.99) pack is listed before a
            // 4990000 (4.99) one.
            adapter.setItems(skuDetailsList.sortedBy { skuDetails ->
                skuDetails.priceAmountMicros
            })
            showLoading(false)
        }
    }

    override fun purchaseIsPending(purchase: Purchase) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.buy_premiums_payment_is_pending_title)
            .setMessage(R.string.buy_premiums_payment_is_pending_description)
            .dalbeto(positiveText = R.string.common_ok, onPositive = { dialog, _ ->
                dialog.dismiss()
            })
    }

    override fun loadUserFailed() {
        showError(R.string.common_error)
    }

    override fun onItemSelected(data: SkuDetails) {
        presenter.startBuyItem(this, data)
    }

    /**
     * The key argument is ignored, and every loading request toggles the same single loader view.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, PremiumActivity::class.java)
        }
    }

}
