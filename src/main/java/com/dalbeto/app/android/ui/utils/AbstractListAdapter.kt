/*
 * Shows a list of values in a RecyclerView, inflating one layout for every row and leaving the
 * filling of each row to the caller's onBind. setItems replaces the list. onBindViewHolder hands
 * the item at the row's position to the holder, which runs onBind and sends a click on the row to
 * the listener.
 */
package com.dalbeto.app.android.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AbstractListAdapter<T>(
    private val layout: Int,
    private val listener: Listener<T>,
    val onBind: (view: View, value: T) -> Unit
) : RecyclerView.Adapter<AbstractListAdapter<T>.AbstractViewHolder<T>>() {

    private val items = mutableListOf<T>()

    /**
     * Copies values into the adapter's own list, so later edits to the caller's list stay hidden
     * until the next call; every row redraws because no per-item diff is made.
     */
    fun setItems(values: List<T>) {
        items.clear()
        items.addAll(values)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractViewHolder<T> {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater
            .inflate(
                layout,
                parent,
                false
            )

        return AbstractViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: AbstractViewHolder<T>,
        position: Int
    ) {
        holder.bindView(
            value = items[position]
        )
    }

    inner class AbstractViewHolder<R : T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(value: R) {
            onBind(itemView, value)

            // The click listener is set again on each bind, so a recycled row reports the item it
            // now shows.
            itemView.setOnClickListener {
                listener.onSelected(value)
            }
        }
    }

    interface Listener<R> {
        fun onSelected(value: R)
    }
}
