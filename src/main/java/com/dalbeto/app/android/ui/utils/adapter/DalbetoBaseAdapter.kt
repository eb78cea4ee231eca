package com.dalbeto.app.android.ui.utils.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for adapters to use with RecyclerView
 */
abstract class DalbetoBaseAdapter<Model, VH : DalbetoBaseViewHolder<Model>> : RecyclerView.Adapter<VH>() {

    private val mutableItems: MutableList<Model> = mutableListOf()
    /**
     * Read-only view of the backing list, so it reflects later updates.
     */
    val items: List<Model> get() = mutableItems

    open fun setItems(items: List<Model>) {
        // The incoming elements are copied, so later changes to the caller's list do not reach the
        // adapter.
        mutableItems.clear()
        mutableItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Equal sizes let items rebind in place. With 0 old and 0 new items, the range notify is
     * empty.
     */
    open fun updateItemsIfPossible(items: List<Model>) {
        val oldSize = mutableItems.size
        mutableItems.clear()
        mutableItems.addAll(items)
        // in case the oldSize is the same, we won't update it, but just the elements inside.
        if (oldSize == items.size) {
            notifyItemRangeChanged(0, items.size)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mutableItems.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.setData(mutableItems[position], position)
    }

}
