/*
 * Adapter for the chooser list. Each row is a key/value pair, the value is shown as text, and a
 * tap sends the key to the Listener given at construction. Items are set through the
 * DalbetoBaseAdapter setItems call.
 */
package com.dalbeto.app.android.ui.countrydepartment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder

class ChoosingCountryDepartmentAdapter(listener: Listener) :
    DalbetoBaseAdapter<Pair<String, String>, ChoosingCountryDepartmentAdapter.ChoosingCountryDepartmentViewHolder>() {

    interface Listener {
        fun onCountryDepartmentSelected(data: String)
    }

    private val listener = listener

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChoosingCountryDepartmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_text_right_chevron, parent, false)
        return ChoosingCountryDepartmentViewHolder(view)

    }

    inner class ChoosingCountryDepartmentViewHolder(itemView: View) :
        DalbetoBaseViewHolder<Pair<String, String>>(itemView) {

        /**
         * The click listener is set again on every bind, so a recycled row always reports the key
         * of the pair it currently shows.
         */
        override fun setData(data: Pair<String, String>, position: Int) {
            itemView.findViewById<TextView>(R.id.text).text = data.second
            itemView.setOnClickListener {
                listener.onCountryDepartmentSelected(data.first)
            }
        }
    }
}
