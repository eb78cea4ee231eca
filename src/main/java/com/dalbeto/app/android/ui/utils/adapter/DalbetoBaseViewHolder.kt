package com.dalbeto.app.android.ui.utils.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder that binds a single item and its position to the item view.
 */
abstract class DalbetoBaseViewHolder<T>( itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Called on every bind, with the position at bind time.
     */
    abstract fun setData(data: T, position: Int)
}
