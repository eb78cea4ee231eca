package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.android.R

/**
 * Any negative quantity shows the disabled text; zero and positives show the number.
 */
internal class WineDetailsActivityWineLoaded121 constructor(private val activity: WineDetailsActivity) :
    (Int) -> String {
    // A negative quantity means the stock alert is disabled
    override fun invoke(quantity: Int) = if (quantity < 0) activity.getString(R.string.wine_details_stock_alert_disabled_quantity) else quantity.toString()
}
