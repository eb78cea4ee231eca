/*
 * A RecyclerView adapter that lists named items with radio buttons and flips their isSelected
 * flags in place when a row is tapped. The list holds the caller's item objects by reference, so
 * getSelectedItems reads the live state and anyone holding the same objects sees the changes. Two
 * flags from setItems decide whether several items may be selected and whether the last selected
 * item may be turned off. After each accepted tap, every row is redrawn and the Listener is told.
 */
package com.dalbeto.app.android.ui.utils.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R

class SelectInListAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<SelectInListAdapter.SelectItemViewHolder>() {

    interface Listener {
        fun onItemClicked(item: SelectInListItem)
    }

    private val selectableItems: MutableList<SelectInListItem> = mutableListOf()
    private var allowMultiSelection: Boolean = false
    private var allowAllDeselected: Boolean = false

    /**
     * Here allowAllDeselected defaults to true, unlike the field's initial false. Incoming
     * isSelected values are kept as they are, so an input with several selected items stays that
     * way in single mode until the next tap.
     */
    fun setItems(items: List<SelectInListItem>, allowMultiSelection: Boolean = false, allowAllDeselected: Boolean = true) {
        this.allowMultiSelection = allowMultiSelection
        this.allowAllDeselected = allowAllDeselected
        selectableItems.clear()
        selectableItems.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: SelectInListItem) {
        selectableItems.add(item)
        notifyDataSetChanged()
    }

    /**
     * Runs the block with each item as receiver and then redraws; for example applyOnItems {
     * isSelected = false } clears every selection.
     */
    fun applyOnItems(method: SelectInListItem.() -> Unit) {
        selectableItems.forEach(method)
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<SelectInListItem> =
        selectableItems.filter { it.isSelected }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_selectable,
            parent,
            false
        )

        return SelectItemViewHolder(view)
    }

    override fun getItemCount(): Int = selectableItems.size

    override fun onBindViewHolder(holder: SelectItemViewHolder, position: Int) {
        holder.setItem(
            itemPosition = position,
            item = selectableItems[position]
        )
    }

    inner class SelectItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setItem(
            itemPosition: Int,
            item: SelectInListItem
        ) {
            // The views are looked up again on each bind, and the click listener is replaced so
            // that it always captures the item now at this position.
            val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
            val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)

            radioButton.isChecked = item.isSelected
            nameTextView.text = item.name

            itemView.setOnClickListener {
                // The flag is flipped first and the rules are checked after. Example: single mode,
                // deselect-all not allowed, only A selected; tapping A sets it false, none is
                // selected, so A is set back to true and the handler returns with no redraw and no
                // listener call.
                item.isSelected = !item.isSelected

                if (!allowAllDeselected) {
                    if (selectableItems.none { it.isSelected }) {
                        item.isSelected = true
                        return@setOnClickListener
                    }
                }

                // A newly selected item in single mode clears every other selected item by id.
                // With A selected, tapping B leaves A and B selected, then A becomes false and B
                // stays true. Two items sharing an id would both stay selected.
                if (item.isSelected && !allowMultiSelection) {
                    selectableItems.filter { it.isSelected }
                        .forEach {
                            it.isSelected = it.id == item.id
                        }
                }

                // Every row is redrawn because other rows' radio buttons may have changed too.
                notifyDataSetChanged()

                // Called after the state is settled, for deselections as well as selections.
                listener.onItemClicked(item)
            }
        }
    }
}
