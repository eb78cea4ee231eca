/*
 * Renders the bottle slots of one shelf level as a RecyclerView list, choosing between two row
 * layouts per slot and then fading, wiring and offsetting each view from the adapter's mutable
 * fields. onCreateViewHolder picks the layout from the view type, and
 * ShelfLevelBaseViewHolder.setData sets visibility and alpha, attaches click or long-press
 * handlers, and after layout rewrites the item's margins so rows overlap and alternate rows are
 * shifted sideways. setData reads maxY, indexNotShifted, isMonoLine, movingPositionBottleIds and
 * connectedCellarType when it binds, so callers must update them before rebinding. The first
 * unshifted bottle's start margin is cached in an adapter-wide field and reused by every later
 * holder.
 */
package com.dalbeto.app.android.ui.home.shelf

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.utils.firstNotNull
import com.dalbeto.app.android.utils.getColor
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.android.utils.vibratePhone
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.PositionAndBottleIds
import kotlin.concurrent.fixedRateTimer

/**
 * Holds the layout settings for the level (maxY, mono-line flag, which row parity stays unshifted,
 * label-view mode) plus the current move selection, and reports taps and completed long presses
 * through the two callbacks.
 */
class ShelfLevelAdapter(
    var maxY: Int = 0,
    var labelViewTopPosition: Position? = null,
    var isMonoLine: Boolean = false,
    var indexNotShifted: Int = 0, // if 0 first line not shifted if 1 secondary line not shifted
    var isLabelViewConfiguration: Boolean = false,
    private var beginMarginBottle0FirstIndexNotShifted: Int? = null,
    internal var movingPositionBottleIds: PositionAndBottleIds? = null,
    internal var connectedCellarType: ConnectedCellarType? = null,
    private val onBottleSelected: (PositionAndBottle) -> Unit = {},
    private val onBottleLongSelected: (PositionAndBottle) -> Unit = {}
) : DalbetoBaseAdapter<PositionAndBottle, ShelfLevelAdapter.ShelfLevelBaseViewHolder>() {

    init {
        // Stable ids come from each position's uniqueHashId, so a bound view stays tied to its
        // slot across data changes.
        setHasStableIds(true)
    }

    // In label-view mode the view type is the column (x), otherwise the row (y);
    // onCreateViewHolder only tests it against 0, so for example y = 0 gets one layout and y = 3
    // the other.
    override fun getItemViewType(position: Int): Int =
        items[position].position.let {
            if (isLabelViewConfiguration) it.x else it.y
        }

    override fun getItemId(position: Int): Long =
        items[position].position.uniqueHashId.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShelfLevelBaseViewHolder {

        val layoutRes = if (isLabelViewConfiguration) {
            (viewType == 0).takeFirstIf(R.layout.list_item_shelf_bottle_left, R.layout.list_item_shelf_bottle_right)
        } else (viewType == 0).takeFirstIf(R.layout.list_item_shelf_bottle, R.layout.list_item_shelf_bottle_inverted)
        return ShelfLevelBaseViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        )
    }

    // Inner so it can read the adapter's fields and items while binding and laying out.
    inner class ShelfLevelBaseViewHolder(itemView: View) : DalbetoBaseViewHolder<PositionAndBottle>(itemView) {

        internal val shelfBottleContainer: ConstraintLayout = itemView.findViewById(R.id.shelfBottleContainer)
        private val moveContainer: ConstraintLayout = itemView.findViewById(R.id.moveContainer)
        private val bottleHeadImage: ImageView = itemView.findViewById(R.id.bottleHeadImage)
        private val bottleSelectedImage: ImageView = itemView.findViewById(R.id.bottleSelectedImage)
        private val infoContainer: LinearLayout = itemView.findViewById(R.id.infoContainer)
        private val name: TextView = infoContainer.findViewById(R.id.name)
        private val designation: TextView = infoContainer.findViewById(R.id.designation)
        private val year: TextView = infoContainer.findViewById(R.id.year)

        @SuppressLint("ClickableViewAccessibility")
        override fun setData(data: PositionAndBottle, position: Int) {
            val isEmptyPosition = data.bottle == null
            val isMoving = movingPositionBottleIds != null
            // Only a filled slot whose position id matches the move selection counts as the bottle
            // being moved.
            val isMovingPosition = isMoving && !isEmptyPosition && movingPositionBottleIds?.positionId == data.position.id
            bottleSelectedImage.visibleIf(isMovingPosition)
            // While a move is in progress, enabled empty slots show the move container as possible
            // targets.
            moveContainer.visibleIf(isMoving && isEmptyPosition && !data.position.disabled)
            infoContainer.visibleIf(!isEmptyPosition)

            // The first matching case wins, so a disabled slot is always at 0.1 even if it is
            // empty or a move is running; other filled bottles fade to 0.4 during a move.
            val alpha = when {
                data.position.disabled -> ALPHA_DISABLED_POSITION
                isMoving && !isMovingPosition && !isEmptyPosition -> ALPHA_MOVE
                isEmptyPosition && !isMoving -> ALPHA_NO_BOTTLE
                else -> 1f
            }
            shelfBottleContainer.alpha = alpha
            infoContainer.alpha = alpha
            data.bottle?.let {
                name.text = firstNotNull(it.wine.domain, "–")
                designation.text = firstNotNull(it.designation?.name, it.wine.designationId, "–")
                year.text = firstNotNull(it.wine.year?.toString(), "–")
                val robeColor = it.wine.robe?.getColor() ?: R.color.wine_robe_unknown
                year.setTextColor(ContextCompat.getColor(itemView.context, robeColor))
                // The bottle head is tinted with the wine's robe colour, or the unknown-robe
                // colour; empty slots get white in the other branch.
                bottleHeadImage.imageTintList = ContextCompat.getColorStateList(itemView.context, it.wine.robe?.getColor() ?: R.color.wine_robe_unknown)
            } ?: run {
                bottleHeadImage.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.white)
            }

            // Each branch sets or clears both the click and long-click listeners, so a recycled
            // view never keeps a handler bound to an earlier slot.
            if (!isEmptyPosition && !isMoving) {
                shelfBottleContainer.setOnClickListener {
                    onBottleSelected.invoke(data)
                }
                // For this cellar type a long press does nothing.
                if (connectedCellarType == ConnectedCellarType.ECELLAR) {
                    shelfBottleContainer.setOnLongClickListener(null)
                } else {
                    // A long press starts a vibration loop and a slide animation; the long press
                    // completes only if the animation runs to its end without the finger lifting.
                    shelfBottleContainer.setOnLongClickListener {
                        val propertyName = if (isLabelViewConfiguration) "translationX" else "translationY"
                        // Vibrates immediately and then every 100 ms on a background timer thread
                        // until the cancel/end handler stops it.
                        val vibrateTimer = fixedRateTimer("vibrateBottle", false, 0L, 100L) {
                            itemView.context.vibratePhone(20L)
                        }

                        // The function to be called when animation end or is cancel
                        val onCancelOrEndListener: () -> ObjectAnimator = {
                            vibrateTimer.cancel()
                            shelfBottleContainer.setOnTouchListener(null)
                            ObjectAnimator.ofFloat(itemView, propertyName, 0f).apply {
                                duration = 100L
                                start()
                            }
                        }
                        // Android also calls onAnimationEnd after a cancel, so this flag lets the
                        // second listener tell a cancelled press from a finished one.
                        var isCancelled = false
                        // Run the move animation
                        // and return the ObjectAnimator
                        val animation = isLabelViewConfiguration
                            .takeFirstIf(
                                ObjectAnimator.ofFloat(itemView, propertyName, (data.position.x % 2 == 0).takeFirstIf(-50f, 50f)),
                                ObjectAnimator.ofFloat(itemView, propertyName, (data.position.y % 2 == 0).takeFirstIf(50f, -50f))
                            ).apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animator: Animator) {}
                                    override fun onAnimationRepeat(animator: Animator) {}
                                    override fun onAnimationCancel(animator: Animator) {
                                        isCancelled = true
                                        onCancelOrEndListener.invoke()
                                    }

                                    override fun onAnimationEnd(animator: Animator) {
                                    }
                                })
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(p0: Animator) {}
                                    override fun onAnimationCancel(p0: Animator) {}
                                    override fun onAnimationStart(p0: Animator) {}

                                    // Reached only when the slide finishes uncancelled: a longer
                                    // vibration, the view slides back to 0, then the long-select
                                    // callback fires.
                                    override fun onAnimationEnd(animator: Animator) {
                                        if (isCancelled) return
                                        itemView.context.vibratePhone(150L)
                                        onCancelOrEndListener.invoke()
                                        onBottleLongSelected.invoke(data)
                                    }
                                })
                                start()
                            }

                        // Consumes every touch while the press is held; lifting or a cancelled
                        // gesture cancels the animation, which runs the reset through
                        // onAnimationCancel.
                        shelfBottleContainer.setOnTouchListener { _, motionEvent ->
                            when (motionEvent.action) {
                                MotionEvent.ACTION_UP,
                                MotionEvent.ACTION_CANCEL -> {
                                    animation.cancel()
                                }
                            }
                            true
                        }
                        // Returning true marks the long click as handled.
                        true
                    }
                }
            } else if (isEmptyPosition && isMoving && !data.position.disabled) {
                // During a move, tapping an enabled empty slot reports it, presumably as the drop
                // target, through the same selection callback.
                shelfBottleContainer.setOnClickListener {
                    onBottleSelected.invoke(data)
                }
                shelfBottleContainer.setOnLongClickListener(null)
            } else {
                // Disabled slots, and filled bottles while a move is running, accept no taps.
                shelfBottleContainer.setOnClickListener(null)
                shelfBottleContainer.setOnLongClickListener(null)
            }

            itemView.apply {
                // doOnLayout waits until the view has a measured size, and post defers the margin
                // change out of the current layout pass.
                doOnLayout {
                    val viewWidth = width
                    val viewHeight = height
                    post {
                        val layout = itemView.layoutParams as RecyclerView.LayoutParams
                        if (isLabelViewConfiguration) {
                            // Label mode pulls each item up by a fifth of its height; with height
                            // 100 the top margin is -20, and the top position gets +10 instead.
                            val positionHeight = -viewHeight / 5
                            layout.updateMarginsRelative(top = positionHeight)
                            if (data.position == labelViewTopPosition) {
                                layout.topMargin = -positionHeight / 2
                            }
                        } else {
                            // Rows further below maxY get larger top margins; with maxY = 3, y = 1
                            // and height 160 the margin is -(1 - 3) * (160 / 1.6) = 200, while y =
                            // maxY gives 0.
                            layout.topMargin = (-(data.position.y - maxY) * (viewHeight / 1.6)).toInt()
                            // Every slot goes through the shift check except column 0 on a row
                            // whose parity equals indexNotShifted; mono-line levels skip the check
                            // for all slots.
                            if (!isMonoLine && (data.position.x != 0 || data.position.y % 2 != indexNotShifted)) {
                                // Searches for an item on row 1 - y, in column x - 1 on
                                // unshifted-parity rows or column x otherwise; if one exists the
                                // start margin becomes minus half the width, e.g. -60 for a 120 px
                                // item.
                                val isLeftOnLine = items.any { item ->
                                    item.position.y == -(data.position.y - 1) &&
                                        (if (data.position.y % 2 == indexNotShifted) item.position.x == data.position.x - 1 else item.position.x == data.position.x)
                                }
                                layout.updateMarginsRelative(start = if (isLeftOnLine) -viewWidth / 2 else 0)
                            } else {
                                // The first unshifted bottle to lay out stores its current start
                                // margin in the adapter field, and all later unshifted bottles
                                // reuse that value instead of a possibly shifted margin left by a
                                // recycled view.
                                if (beginMarginBottle0FirstIndexNotShifted == null) {
                                    beginMarginBottle0FirstIndexNotShifted = layout.marginStart
                                }
                                layout.updateMarginsRelative(start = beginMarginBottle0FirstIndexNotShifted!!)
                            }
                        }
                        // Assigning the modified params back makes the view lay out again with the
                        // new margins.
                        itemView.layoutParams = layout
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Alpha for disabled slots, for other bottles during a move, and for empty slots when
         * nothing is moving.
         */
        private const val ALPHA_DISABLED_POSITION = 0.1f
        private const val ALPHA_MOVE = 0.4f
        private const val ALPHA_NO_BOTTLE = 0.3f
    }
}
