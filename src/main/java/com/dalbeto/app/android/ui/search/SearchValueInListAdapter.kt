/*
 * RecyclerView adapter that shows each item's toString in the name view of list_item_bottle rows
 * and passes a tapped item to the listener given at construction. setItems replaces the whole
 * contents and redraws every row.
 */
package com.dalbeto.app.android.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalbeto.app.android.R

class SearchValueInListAdapter<T>(private val listener: Listener): RecyclerView.Adapter<SearchValueInListAdapter<T>.SearchViewHolder<T>>() {
    interface Listener {
        fun <T> onSelected(value: T)
    }

    private val items = mutableListOf<T>()

    /**
     * Copies into its own list, so later changes to the caller's list don't show until setItems is
     * called again.
     */
    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_bottle, parent, false)
        return SearchViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchViewHolder<T>, position: Int) {
        holder.bindView(items[position])
    }

    inner class SearchViewHolder<T>(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {
        fun bindView(value: T) {
            itemView.findViewById<TextView>(R.id.name).text = value.toString()
            // The click listener is set again on every bind so a recycled row reports its current
            // item, not the one it showed before.
            itemView.setOnClickListener {
                listener.onSelected(value)
            }
        }
    }
}
