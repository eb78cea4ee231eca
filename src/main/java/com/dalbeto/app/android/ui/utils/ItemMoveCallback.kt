/*
 * ItemTouchHelper callback that turns long-press vertical drags into calls on a contract.
 * getMovementFlags decides for each row whether it may be picked up. onMove reports each change of
 * position during a drag. onSelectedChanged reports the row picked up, and clearView reports where
 * it was dropped. asOurs filters out holders of other classes, so they never reach the contract.
 */
package com.dalbeto.app.android.ui.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag of rows up and down. Only view holders of [viewHolderClass] for which [canMove]
 * is true can be picked up; what a move does to the list is left to [contract].
 */
class ItemMoveCallback<VH : RecyclerView.ViewHolder>(
    private val viewHolderClass: Class<VH>,
    private val contract: ItemTouchHelperContract<VH>,
    private val canMove: (VH) -> Boolean,
) : ItemTouchHelper.Callback() {

    interface ItemTouchHelperContract<VH : RecyclerView.ViewHolder> {
        fun onRowMoved(fromPosition: Int, toPosition: Int)

        fun onRowSelected(position: Int, myViewHolder: VH)

        /** The drag ended; [toPosition] is where the row now stands. */
        fun onRowClear(toPosition: Int, myViewHolder: VH)
    }

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A row of another class, or one refused by canMove, gets no drag directions; swipe flags
        // are always 0.
        val movable = asOurs(viewHolder)?.let(canMove) ?: false
        return makeMovementFlags(if (movable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        contract.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the row now stands at the target's position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When a drag ends, the state turns idle with a null holder, so only its start is reported
        // here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            asOurs(viewHolder)?.let { contract.onRowSelected(it.bindingAdapterPosition, it) }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after the base class resets the view, with the position the row ended at.
        asOurs(viewHolder)?.let { contract.onRowClear(it.bindingAdapterPosition, it) }
    }

    /**
     * Null, or a holder of another class, gives null.
     */
    private fun asOurs(viewHolder: RecyclerView.ViewHolder?): VH? =
        viewHolder?.takeIf { viewHolderClass.isInstance(it) }?.let { viewHolderClass.cast(it) }
}
