/*
 * Draws each shelf of a cellar as a list row where the user picks the bottle being marked as
 * drunk. Binding a row clears it and then waits until the row view has a size before posting
 * drawUI. drawUI shows the storage-zone controls, or draws the shelf by type: a classic grid of
 * positioned ImageViews, a Compose label-view shelf, or both for combined shelves. Every row reads
 * the adapter fields currentY, clickableWineId, hasStorageBottles and maxBottlesInZ at draw time.
 * Taps on matching bottles and on the storage button go to the constructor's listener.
 */
package com.dalbeto.app.android.ui.wines.details.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.placing.components.BottlesInLabelviewShelf
import com.dalbeto.app.android.ui.cellar.placing.components.BottlesInLabelviewShelfMode
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.ShelfType

/**
 * Rows are ShelfAndBottles items; the listener receives bottle and storage-zone taps from every
 * row.
 */
class SelectDrunkBottleAdapter(private val listener : PlacingCellarAdapterListener) : DalbetoBaseAdapter<ShelfAndBottles, SelectDrunkBottleAdapter.PlacingShelfViewHolder>()  {

    inner class PlacingShelfViewHolder(itemView: View): DalbetoBaseViewHolder<ShelfAndBottles>(itemView) {

        /**
         * Pixel inset, subtracted from both sides of the row width and used as the top offset of
         * the bottle grid.
         */
        private val borderPadding = 45

        // Incremented on every bind so that a draw posted for an earlier bind can be skipped.
        private var bindGeneration = 0

        /**
         * Only prepares the row; the drawing runs later through a posted runnable, once the view's
         * width is known.
         */
        override fun setData(data: ShelfAndBottles, position: Int) {
            with(itemView) {
                val bottlesLayout = findViewById<RelativeLayout>(R.id.bottles)
                val levelTV = findViewById<TextView>(R.id.level)

                // Clearing before the wait keeps a recycled row from showing the previous shelf's
                // bottles until the new draw runs.
                bottlesLayout.removeAllViews()
                val generation = ++bindGeneration

                // drawClassicShelf divides the view width, so drawing is only posted directly when
                // a finished layout exists; otherwise it waits for the next layout pass.
                if(ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    post {
                        if (generation != bindGeneration) return@post
                        // Uses the custom name unless it is null or empty; otherwise it formats a
                        // default name with the 1-based row number, so position 0 shows as 1.
                        levelTV.text = data.shelf.customName?.nullIfEmpty() ?: context.getString(R.string.drunk_bottle_shelf_name, position+1)
                        drawUI(data)
                    }
                }
                else {
                    val listener = object  :View.OnLayoutChangeListener{
                        override fun onLayoutChange(
                            view: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing itself makes the listener fire once per bind, so later
                            // layouts do not redraw this row with outdated data.
                            view?.removeOnLayoutChangeListener(this)
                            post {
                                if (generation != bindGeneration) return@post
                                levelTV.text = data.shelf.customName?.nullIfEmpty() ?: context.getString(R.string.drunk_bottle_shelf_name, position+1)
                                drawUI(data)
                            }
                        }
                    }
                    addOnLayoutChangeListener(listener)
                }
            }
        }

        private fun drawUI(data: ShelfAndBottles) {
            with(itemView) {
                // A negative shelf position marks the storage zone, which shows a button or a
                // message instead of bottles.
                val isStorageZone = data.shelf.position < 0

                val bottlesLayout = findViewById<RelativeLayout>(R.id.bottles)
                val placingInStorageButton = findViewById<Button>(R.id.placingInStorageButton)
                val noBottlesInStorageTV = findViewById<TextView>(R.id.noBottlesInStorage)
                val levelTV = findViewById<TextView>(R.id.level)
                val labelViewShelfComposeView = findViewById<ComposeView>(R.id.labelviewShelfComposeView)

                placingInStorageButton.visibleIf(this@SelectDrunkBottleAdapter.hasStorageBottles && isStorageZone)
                noBottlesInStorageTV.visibleIf(!this@SelectDrunkBottleAdapter.hasStorageBottles && isStorageZone)

                bottlesLayout.visibleIf(!isStorageZone)
                levelTV.visibleIf(!isStorageZone)

                // Both content containers start hidden, and each draw function shows its own
                // container again only after it adds content.
                bottlesLayout.visibility = View.GONE
                labelViewShelfComposeView.visibility = View.GONE

                if(isStorageZone) {
                    placingInStorageButton.setOnClickListener {
                        this@SelectDrunkBottleAdapter.listener.onStorageZoneClicked()
                    }
                }
                else {
                    // A null shelf type draws nothing, so both containers stay hidden.
                    when(data.shelf.shelfType) {
                        ShelfType.CLASSIC -> {
                            drawClassicShelf(data)
                        }
                        ShelfType.LABEL_VIEW -> {
                            drawLabelView(data)
                        }
                        null ->{
                            //no need to do anything
                        }
                        ShelfType.COMBINED -> {
                            // Classic part: every level above the label view row, shifted one level down
                            drawClassicShelf(
                                data.copy(
                                    positionsAndBottles = data.positionsAndBottles
                                        .mapNotNull {
                                            // In a combined shelf, y 0 is the label-view row, so
                                            // it is dropped here and higher layers move down by
                                            // one; for example, y 2 is drawn as layer 1.
                                            if(it.position.y == 0)
                                                null
                                            else
                                                it.copy(position = it.position.copy(y = it.position.y-1))
                                        }.toMutableList()
                                )
                            )
                            // The label-view part appears only while layer 0 is selected, and only
                            // with its front positions (z 0).
                            if(this@SelectDrunkBottleAdapter.currentY == 0) {
                                drawLabelView(
                                    data.copy(
                                        positionsAndBottles = data.positionsAndBottles.filter { it.position.y == 0 && it.position.z == 0 }.toMutableList())
                                )
                            }
                        }
                    }
                }
            }
        }

        private fun View.drawClassicShelf(data: ShelfAndBottles) {

            // Keeps the selected depth layer and groups its bottles into rows keyed by z.
            val bottles = data.positionsAndBottles
                .filter { it.position.y == this@SelectDrunkBottleAdapter.currentY }
                .groupBy { it.position.z }

            // Parity of the shelf's first position, which decides which rows get the half-spacing
            // offset.
            val relativeBottleX = data.shelf.firstPositionY.mod(2)

            // For example, a width of 1170 gives (1170 - 90) / 12 = 90 px spacing and a bottle
            // size of 72 px.
            val bottleSpacing = ((this.width - (borderPadding * 2 * 1f)) / (maxBottlesInZ)).toInt()
            val bottleSize = (bottleSpacing * 0.8f).toInt()

            // The row's top margin counts down from the number of rows, so a higher z sits higher;
            // with 3 rows and a 72 px bottle, z 0 is at 189 px and z 2 at 45 px.
            bottles.forEach { (level, levelBottles) ->
                val levelY = ((bottles.size - 1) - level) * bottleSize + (borderPadding*1f)
                levelBottles.forEach { positionAndBottle ->
                    val bottleImageView = ImageView(context)

                    // Only bottles of the wine in clickableWineId get the selected icon and a
                    // click handler; an empty position has no wine id and never matches.
                    val isAvailable = clickableWineId == positionAndBottle.bottle?.wine?.id

                    bottleImageView.setImageResource(isAvailable.takeFirstIf(R.drawable.ic_selected_position, R.drawable.ic_not_available_position))

                    var bottleX = positionAndBottle.position.x * bottleSpacing

                    // Rows whose (currentY + z) parity differs from the shelf's first-position
                    // parity are shifted by half a spacing, which staggers neighbouring rows.
                    val currentZ = (this@SelectDrunkBottleAdapter.currentY + positionAndBottle.position.z).mod(2)
                    if(relativeBottleX != currentZ) {
                        bottleX += (bottleSpacing/2)
                    }

                    bottleImageView.setOnClickListener{}
                    if(isAvailable) {
                        bottleImageView.setOnClickListener {
                            onBottleClicked(positionAndBottle)
                        }
                    }
                    else
                        bottleImageView.setOnClickListener(null)

                    // Each bottle is placed absolutely in the RelativeLayout through its margins.
                    val bottleLayoutParams = RelativeLayout.LayoutParams(bottleSize, bottleSize)

                    bottleLayoutParams.topMargin = levelY.toInt()
                    bottleLayoutParams.leftMargin = bottleX

                    val bottlesLayout = findViewById<RelativeLayout>(R.id.bottles)
                    bottlesLayout.addView(bottleImageView, bottleLayoutParams)
                    bottlesLayout.visibility = View.VISIBLE
                }
            }
        }

        private fun View.drawLabelView(data : ShelfAndBottles) {

            val labelViewShelfComposeView = findViewById<ComposeView>(R.id.labelviewShelfComposeView)

            // setContent replaces any earlier composition, so rebinding redraws the shelf with the
            // new data.
            labelViewShelfComposeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)
            labelViewShelfComposeView.setContent {
                // The Compose shelf gets the same highlighted wine id and click path as the
                // classic grid.
                BottlesInLabelviewShelf(
                    data = data,
                    wineIdHighlighted = clickableWineId,
                    mode = BottlesInLabelviewShelfMode.BOTTLE_DRUNK,
                    onClick = {
                        onBottleClicked(it)
                    }
                )
            }
            labelViewShelfComposeView.visibility = View.VISIBLE
        }

        /**
         * All bottle taps from either drawing path pass through here to the adapter listener.
         */
        private fun onBottleClicked(positionAndBottle: PositionAndBottle) {
            this@SelectDrunkBottleAdapter.listener.onBottleClicked(positionAndBottle)
        }
    }

    /**
     * The layout is inflated against the parent for its layout params but not attached, because
     * the list attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacingShelfViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_select_drunk_bottle_shelf, parent, false)
        return PlacingShelfViewHolder(view)
    }

    /**
     * Read only when rows draw, so a change shows up on the next bind.
     */
    var hasStorageBottles: Boolean = false

    /**
     * Wine id whose bottles can be tapped; rows keep their current highlight until they are bound
     * again.
     */
    var clickableWineId: String = ""

    /**
     * Selected depth layer; negative values are ignored, and a valid value rebinds every row.
     */
    var currentY : Int = 0
        set(value) {
            if(value>=0) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Number of bottle slots across the row width; negative values are ignored, and no redraw
     * happens until rows are bound again.
     */
    var maxBottlesInZ : Int = 12
        set(value) {
            if(value>=0) {
                field = value
            }
        }

    /**
     * Callbacks the adapter calls when a matching bottle or the storage button is tapped.
     */
    interface PlacingCellarAdapterListener {

        fun onBottleClicked(positionAndBottle: PositionAndBottle)

        fun onStorageZoneClicked()
    }
}
