/*
 * Draws each ShelfStructure item as a picture of one shelf layer. Classic shelves become bottle
 * icons placed by pixel margins inside a RelativeLayout, label-view shelves are handed to the
 * BottlesInLabelviewShelf composable, and combined shelves use both. Binding waits until the item
 * view has been laid out, because the classic placement is computed from the view's width. The
 * adapter-level currentY picks the depth layer shown, bottles maps position ids to their
 * occupants, and wineIdHighlighted decides which occupants show their own design and accept
 * clicks, which reach the listener.
 */
package com.dalbeto.app.android.ui.wines.details.find

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.placing.components.BottlesInLabelviewShelf
import com.dalbeto.app.android.ui.cellar.placing.components.BottlesInLabelviewShelfMode
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.utils.getDesignDrawable
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.UserBottleAndWine

class ShowBottlesInCellarAdapter2(
    var bottles: Map<String, UserBottleAndWine> = emptyMap(),
    var wineIdHighlighted: String = "",
    private val listener: ShowBottlesInCellarAdapter2Listener
) : DalbetoBaseAdapter<ShelfStructure, ShowBottlesInCellarAdapter2.ShowBottlesInCellarAdapter2ViewHolder>() {

    /**
     * Negative values are ignored; any accepted value, even an unchanged one, rebinds every item
     * so all shelves redraw at the new layer.
     */
    var currentY = 0
        set(value) {
            if (value >= 0) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Negative values are ignored, and since there is no refresh here, a new value only affects
     * items bound afterwards.
     */
    var maxBottlesInZ = 12
        set(value) {
            if (value >= 0)
                field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowBottlesInCellarAdapter2ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_placing_cellar_shelf, parent, false)
        return ShowBottlesInCellarAdapter2ViewHolder(v)
    }

    interface ShowBottlesInCellarAdapter2Listener {
        fun onPositionSelected(userBottleAndWine: UserBottleAndWine)
    }

    inner class ShowBottlesInCellarAdapter2ViewHolder(itemView: View) : DalbetoBaseViewHolder<ShelfStructure>(itemView) {

        /**
         * Pixel padding, applied 1.2 times on each side of the width and above the top icon row.
         */
        private val borderPadding = 45

        // Incremented on every bind so that a draw posted for an earlier bind can be skipped.
        private var bindGeneration = 0

        override fun setData(data: ShelfStructure, position: Int): Unit = with(itemView) {
            val bottleLayout: RelativeLayout = findViewById(R.id.bottles)
            val levelLabel: TextView = findViewById(R.id.level)

            // Recycled views still hold the previous shelf's icons, and drawClassicShelf only adds
            // views, so they are cleared first.
            bottleLayout.removeAllViews()
            val generation = ++bindGeneration

            val performDrawing = Runnable {
                if (generation != bindGeneration) return@Runnable
                // A null or empty customName falls back to a numbered name that is one-based, so
                // position 0 is shown with 1.
                levelLabel.text = data.shelf.customName?.nullIfEmpty() ?: context.getString(R.string.placing_bottle_shelf_name,
                    position + 1)
                drawUI(data)
            }

            // If a layout pass is still pending, the width may not be final yet, so drawing waits
            // for the next layout change; the listener removes itself so it fires only once.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested)
                post(performDrawing)
            else
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        post(performDrawing)
                    }
                })
        }

        internal fun drawUI(data: ShelfStructure) = with(itemView) {
            // empty
            val isEmpty = data.shelf.position < 0
            // ui elements
            val emptyContainer: ConstraintLayout = findViewById(R.id.placingInStorageContainer)
            val bottleLayout: RelativeLayout = findViewById(R.id.bottles)
            val levelLabel: TextView = findViewById(R.id.level)
            val labelviewComposeView: ComposeView = findViewById(R.id.labelviewShelfComposeView)
            // applying visibilities
            emptyContainer.visibleIf(isEmpty)
            bottleLayout.visibleIf(!isEmpty)
            levelLabel.visibleIf(!isEmpty)
            // default hides
            bottleLayout.visibility = View.GONE
            labelviewComposeView.visibility = View.GONE
            if (isEmpty) {
                return@with
            }
            // what to draw
            when (data.shelf.shelfType) {
                ShelfType.CLASSIC -> drawClassicShelf(this, data)
                ShelfType.LABEL_VIEW -> drawLabelView(this, data)
                ShelfType.COMBINED -> {
                    // Only the front cell of layer 0 goes to the label view. Every other layer
                    // moves down by one, so original y=1 is drawn as classic layer 0 beneath the
                    // label view when currentY is 0, and original y=2 is drawn alone when currentY
                    // is 1.
                    val labelview = data.positions.filter { it.y == 0 && it.z == 0 }
                    val classic = data.positions.filter { it.y != 0 }.map { it.copy(y = it.y - 1) }
                    drawClassicShelf(this, data.copy(positions = classic))
                    if (currentY == 0) {
                        drawLabelView(this, data.copy(positions = labelview))
                    }
                }
                else -> {}
            }
        }

        private fun drawClassicShelf(view: View, data: ShelfStructure) = with(view) {
            val classicPositions = data.positions.filter { it.y == currentY }
            val bottlesPerZ = classicPositions.groupBy { it.z }
            val shelfIdx = data.shelf.firstPositionY.mod(2)
            // Example: width 1080 gives 1080 - 108 = 972, so with 12 slots each slot is 81 px and
            // each icon is 64 px (64.8 truncated).
            val availableWidth = width - borderPadding * 2 * 1.2f
            val calcPosSize = (availableWidth / maxBottlesInZ).toInt()
            val bottleIconSize = (calcPosSize * 0.8f).toInt()
            for ((mapZ, valueZ) in bottlesPerZ) {
                // Higher z is drawn higher. With z groups 0 to 2 and 64 px icons, z=2 gets a top
                // margin of 54 and z=0 gets 54 + 128 = 182.
                val offsetUpPlateaus = 1.2f * borderPadding + (bottlesPerZ.size - 1 - mapZ) * bottleIconSize
                for (bottle in valueZ) {
                    val bottleView = ImageView(context)
                    var offsetLeftPlateau = bottle.x * calcPosSize
                    // rows whose parity differs from the shelf's first row are shifted by half a position
                    val zIdx = (currentY + bottle.z).mod(2)
                    // Example: when firstPositionY and currentY are both even, z=1 rows move right
                    // by 40 px (81 / 2 in integer division).
                    if (shelfIdx != zIdx) {
                        offsetLeftPlateau += calcPosSize / 2
                    }
                    // The image starts as an empty slot. A disabled slot becomes the not-available
                    // icon at half alpha. An occupant then replaces the image but keeps that
                    // alpha.
                    var imgRes = R.drawable.ic_bottle_position_empty
                    if (bottle.disabled) {
                        imgRes = R.drawable.ic_not_available_position
                        bottleView.alpha = 0.5f
                    }

                    val bottleData = bottles[bottle.id]

                    // Only bottles of the highlighted wine show their robe design (or the unknown
                    // design when there is none) and forward taps.
                    if (null != bottleData && bottleData.wine.id == wineIdHighlighted) {
                        imgRes = bottleData.wine.robe?.getDesignDrawable()
                            ?: R.drawable.ic_bottle_design_unknown
                        bottleView.setOnClickListener {
                            onPositionSelected(bottleData)
                                }
                    } else {
                        if (null != bottleData) {
                            imgRes = R.drawable.ic_bottle_design_other
                        }
                       bottleView.setOnClickListener (null)
                    }

                    bottleView.setImageResource(imgRes)

                    val params = RelativeLayout.LayoutParams(bottleIconSize, bottleIconSize)
                    params.topMargin = offsetUpPlateaus.toInt()
                    params.leftMargin = offsetLeftPlateau
                    // Icons are laid out relative to the shared bottles container, which is made
                    // visible again once at least one icon exists.
                    val layout: RelativeLayout = findViewById(R.id.bottles)
                    layout.addView(bottleView, params)
                    layout.visibility = View.VISIBLE
                }
            }
        }

        private fun drawLabelView(view: View, data: ShelfStructure) = with(view) {
            val shelfCompose: ComposeView = findViewById(R.id.labelviewShelfComposeView)
            // The whole bottle collection is matched against this shelf's positions, not just the
            // bottles placed on it.
            val placedBottles = data.combineWithBottles(bottles.values.toList())
            shelfCompose.setViewCompositionStrategy(
                ViewCompositionStrategy.Default
            )
            shelfCompose.setContent {
                BottlesInLabelviewShelf(data = placedBottles,
                    mode = BottlesInLabelviewShelfMode.PRESENTATION_LIMITED,
                    onClick = {
                        it.bottle?.let { onPositionSelected(it) }
                    },
                    wineIdHighlighted = wineIdHighlighted)
            }
            shelfCompose.visibility = View.VISIBLE
        }

        /**
         * Shared exit for clicks from both the classic icons and the label-view composable.
         */
        internal fun onPositionSelected(userBottleAndWine: UserBottleAndWine) {
            listener.onPositionSelected(userBottleAndWine)
        }
    }
}
