/*
 * Shows Play Billing SKUs as rows that can be bought. Each row shows the SKU's formatted price
 * plus a title and description looked up from string resources named after the SKU. Tapping a row
 * hands its SkuDetails to the Listener.
 */
package com.dalbeto.app.android.ui.account.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.utils.getStringResFromName

class PremiumItemAdapter constructor(
    private val listener: Listener
) : DalbetoBaseAdapter<SkuDetails, PremiumItemAdapter.PremiumItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumItemViewHolder {
        return PremiumItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_buy_scan,
                parent,
                false
            )
        )
    }

    interface Listener {
        fun onItemSelected(data: SkuDetails)
    }

    inner class PremiumItemViewHolder(
        itemView: View
    ) : DalbetoBaseViewHolder<SkuDetails>(itemView) {

        override fun setData(data: SkuDetails, position: Int) {
            val price: TextView = itemView.findViewById(R.id.price)
            val title: TextView = itemView.findViewById(R.id.title)
            val description: TextView = itemView.findViewById(R.id.description)

            price.text = data.price
            // The title resource name is the SKU id plus "_title", so sku "scans_10" looks up
            // "scans_10_title". The description uses the bare SKU, and "unknown product" is passed
            // as the third argument for both.
            title.text =
                getStringResFromName(itemView.context, data.sku + "_title", "unknown product")
            description.text =
                getStringResFromName(itemView.context, data.sku, "unknown product")
            // The click listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                listener.onItemSelected(data)
            }
        }
    }
}
