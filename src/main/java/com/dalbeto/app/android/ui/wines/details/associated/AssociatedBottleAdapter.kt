/*
 * Turns each BottleWithInfo into a list row showing the cellar name, that cellar's bottle count, a
 * shelf label and the bottle size, and passes row taps to a Listener. The cellar header appears
 * only on rows flagged as first in their cellar, so a flat list reads as grouped by cellar.
 */
package com.dalbeto.app.android.ui.wines.details.associated

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.utils.centilitersStringValue
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.common.utils.nullIfEmpty

class AssociatedBottleAdapter(private val listener: Listener) :
        DalbetoBaseAdapter<BottleWithInfo, AssociatedBottleAdapter.AssociatedBottleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssociatedBottleViewHolder =
            AssociatedBottleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_associated_bottle, parent, false)
            )

    inner class AssociatedBottleViewHolder(itemView: View) : DalbetoBaseViewHolder<BottleWithInfo>(itemView) {
        override fun setData(data: BottleWithInfo, position: Int) {
            // Views are looked up again on every bind rather than kept in the holder.
            val cellarHeaderLayout = itemView.findViewById<ConstraintLayout>(R.id.cellarHeader)
            val cellarNameView = itemView.findViewById<TextView>(R.id.cellarName)
            val quantityView = itemView.findViewById<TextView>(R.id.quantity)
            val shelfView = itemView.findViewById<TextView>(R.id.shelf)
            val sizeView = itemView.findViewById<TextView>(R.id.size)

            cellarHeaderLayout.visibleIf(data.isFirstInCellar)
            cellarNameView.text = data.cellar.name
            quantityView.text = data.totalCountBottlesInCellar.toString()

            data.shelf?.let {
                // A non-empty custom shelf name wins; otherwise the zero-based shelf position is
                // shown one-based, e.g. position 0 formats the title with 1.
                shelfView.text = it.customName?.nullIfEmpty()
                        ?: itemView.context.getString(R.string.my_bottle_list_item_bottle_title,
                        it.position + 1)
            } ?: run {
                // With no shelf, the row shows the storage title instead of a shelf label.
                shelfView.text = itemView.context.getString(R.string.my_bottle_list_item_bottle_storage_title)
            }

            // When the bottle has a known size, the text is the size name looked up as a string
            // resource by id and name, followed by this centiliter value in parentheses; otherwise
            // it is just the centiliter value.
            val bottleSize = centilitersStringValue(data.bottle, itemView.context)
            data.bottle.getBottleSize()?.let {
                sizeView.text =
                        "${getStringResFromName(itemView.context, it.id, it.name)} ($bottleSize)"
            } ?: run {
                sizeView.text = bottleSize
            }

            // The listener receives the whole row item, including its cellar and shelf.
            itemView.setOnClickListener { listener.onBottleSelected(data) }
        }
    }

    interface Listener {
        fun onBottleSelected(bottleInfo: BottleWithInfo)
    }
}
