/*
 * Shows Tuya scan results as a list, one row per device with its name and product id, and reports
 * a tapped row to the listener. Devices arrive one at a time through addItem, which rebuilds the
 * list through the base adapter's setItems. View holders are inner classes so each click handler
 * can reach the adapter's listener.
 */
package com.dalbeto.app.android.ui.cellar.add.connected.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.TuyaScanResult
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder

class TuyaDeviceAdapter(
    private val listener: Listener
) : DalbetoBaseAdapter<TuyaScanResult, TuyaDeviceAdapter.TuyaResultViewHolder>() {

    interface Listener {
        fun onTuyaDeviceSelectedAndSubmit(selectedItem: TuyaScanResult)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TuyaResultViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_tuya_cellar, parent, false)
        return TuyaResultViewHolder(view)
    }

    fun addItem(device: TuyaScanResult) {
        val currentList = items
        // contains uses TuyaScanResult equality, so a device equal to one already shown is
        // ignored; a new one is appended at the end by building a fresh list rather than changing
        // the old one.
        if (!currentList.contains(device)) {
            val updatedList = currentList + device
            setItems(updatedList)
        }
    }

    inner class TuyaResultViewHolder(itemView: View) :
        DalbetoBaseViewHolder<TuyaScanResult>(itemView) {
        override fun setData(data: TuyaScanResult, position: Int) {
            val name: TextView = itemView.findViewById(R.id.cellarName)
            val id: TextView = itemView.findViewById(R.id.cellarId)
            name.text = data.name
            id.text = data.productId
            // Setting the click listener on every bind replaces the one from the previous item, so
            // a reused row reports the device bound now.
            itemView.setOnClickListener {
                listener.onTuyaDeviceSelectedAndSubmit(data)
            }
        }
    }
}
