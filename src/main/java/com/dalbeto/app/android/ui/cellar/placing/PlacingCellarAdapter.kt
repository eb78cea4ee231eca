/*
 * A list adapter that draws each shelf of a cellar either as a grid of position images, as a
 * Compose label view, or as a storage-zone summary, and lets the user pick free positions up to a
 * limit. Binding defers drawing until the row has been laid out, because bottle sizes are computed
 * from the row's width. Clicks update the shared selectedPositions list and the selectedPerDepth
 * map, then report the new state to the listener. currentY chooses which depth layer is shown, and
 * changing it redraws every row.
 */
package com.dalbeto.app.android.ui.cellar.placing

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
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.ShelfType

/**
 * selectedPositions and selectedPerDepth are mutated in place, so the caller's own list and map
 * reflect every selection made here.
 */
class PlacingCellarAdapter(private val listener: PlacingCellarAdapterListener, internal val selectedPositions: MutableList<String>, private val selectedPerDepth: HashMap<Int, Int> = hashMapOf()) : DalbetoBaseAdapter<ShelfAndBottles, PlacingCellarAdapter.PlacingShelfViewHolder>() {

    private var isMoving: Boolean = false
    /**
     * Only the keys are read: a free, unselected position whose id is a key gets the proposal
     * icon.
     */
    var proposals = hashMapOf<String, String>()
    /**
     * Negative assignments are ignored here and in the setters below, leaving the previous value
     * in place.
     */
    var maxSelectable: Int = 0
        set(value) {
            if (value >= 0) field = value
        }

    /**
     * Number of bottle slots across the row; the usable width is divided by it to get one slot's
     * width.
     */
    var maxBottlesInZ: Int = 12
        set(value) {
            if (value >= 0) field = value
        }

    /**
     * Counts toward the same limit as selectedPositions when a new position is picked.
     */
    var storageSelected: Int = 0
        set(value) {
            if (value >= 0) field = value
        }

    /**
     * Depth layer being shown: classic rows only draw positions with this y, and the label view of
     * a combined shelf only appears at 0.
     */
    var currentY: Int = 0
        set(value) {
            if(value >= 0) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * The flag is stored before super.setItems so it is already set when the new items are bound.
     */
    fun setItems(items: List<ShelfAndBottles>, isMoving: Boolean) {
        this.isMoving = isMoving
        super.setItems(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacingShelfViewHolder {
        return PlacingShelfViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_placing_cellar_shelf, parent, false))
    }

    inner class PlacingShelfViewHolder(itemView: View) : DalbetoBaseViewHolder<ShelfAndBottles>(itemView) {

        /**
         * Pixels kept free at the left, right and top of the bottle area.
         */
        private val borderPadding = 45

        // Incremented on every bind so a deferred draw from an earlier bind is skipped.
        private var bindGeneration = 0

        override fun setData(data: ShelfAndBottles, position: Int) {
            val bottles: RelativeLayout = itemView.findViewById(R.id.bottles)
            val levelTitle: TextView = itemView.findViewById(R.id.level)
            bottles.removeAllViews()
            // Captured per bind; the deferred block compares it with bindGeneration so only the
            // latest bind of this holder draws.
            val generation = ++bindGeneration
            // Widths are still zero before the first layout, so drawing waits for a layout change;
            // the listener removes itself so it fires once.
            if (!ViewCompat.isLaidOut(itemView) || itemView.isLayoutRequested) {
                itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                            itemView.post {
                                if (generation != bindGeneration) return@post
                                // An empty or null custom name falls back to a numbered label,
                                // using the adapter position plus one.
                                levelTitle.text = data.shelf.customName?.nullIfEmpty()
                                    ?: itemView.context.getString(R.string.placing_bottle_shelf_name, position + 1)
                                drawUI(data)
                            }
                    }
                })
            } else {
                itemView.post {
                    if (generation != bindGeneration) return@post
                    levelTitle.text = data.shelf.customName?.nullIfEmpty()
                        ?: itemView.context.getString(R.string.placing_bottle_shelf_name, position + 1)
                    drawUI(data)
                }
            }
        }

        internal fun drawUI(data: ShelfAndBottles) {
            // A negative shelf position marks the storage zone rather than a real shelf.
            val isStorageZone = data.shelf.position < 0
            val context = itemView.context
            val assignedBottles: RelativeLayout = itemView.findViewById(R.id.bottles)
            val labelViewContainer: ComposeView = itemView.findViewById(R.id.labelviewShelfComposeView)
            val levelTitle: TextView = itemView.findViewById(R.id.level)

            val storageZoneContainer: ConstraintLayout = itemView.findViewById(R.id.placingInStorageContainer)
            val bottlesInStorageZone: TextView = itemView.findViewById(R.id.placingInStorageZoneValue)
            storageZoneContainer.visibleIf(isStorageZone)

            // Both shelf containers are hidden first; the draw methods make visible only the one
            // they fill.
            assignedBottles.visibility = View.GONE
            labelViewContainer.visibility = View.GONE

            levelTitle.visibleIf(!isStorageZone)

            if (isStorageZone) {
                bottlesInStorageZone.visibleIf(data.positionsAndBottles.isNotEmpty())
                bottlesInStorageZone.text = context.resources.getQuantityString(R.plurals.placing_bottle_storage_count, data.positionsAndBottles.size, data.positionsAndBottles.size)
                storageZoneContainer.setOnClickListener { listener.onStorageZoneClicked() }
            } else {
                when (data.shelf.shelfType) {
                    ShelfType.CLASSIC  -> drawClassicShelf(itemView, data)
                    ShelfType.LABEL_VIEW -> drawLabelView(itemView, data)
                    // On a combined shelf, y 0 is the label row and the remaining rows shift down
                    // by one for the classic grid, so a position at y 2 is drawn when currentY is
                    // 1.
                    ShelfType.COMBINED -> {
                        val bottlesAndPositionsInUpper = data.positionsAndBottles.filter {
                            it.position.y == 0
                        }.toMutableList()
                        val bottlesAndPositionsInLower = data.positionsAndBottles.filter {
                            it.position.y != 0
                        }.map { bottleInfo ->
                            bottleInfo.copy(position = bottleInfo.position.copy(y = bottleInfo.position.y - 1))
                        }.toMutableList()

                        drawClassicShelf(itemView, data.copy(positionsAndBottles = bottlesAndPositionsInLower))
                        if (currentY == 0) {
                            drawLabelView(itemView, data.copy(positionsAndBottles = bottlesAndPositionsInUpper))
                        }
                    }
                    else -> {}
                }
            }
        }

        private fun drawClassicShelf(view: View, data: ShelfAndBottles) {
            val assignedBottles: RelativeLayout = view.findViewById(R.id.bottles)
            // Only the layer at currentY is drawn, grouped by z to build rows.
            val yLevelBottles = data.positionsAndBottles.filter {
                it.position.y == currentY
            }

            val assignedBottlesPerZ = yLevelBottles.groupBy { it.position.z }

            val firstRowParity = data.shelf.firstPositionY.mod(2)
            // With a 1000 px row, padding 45 and 12 slots, width is (1000 - 90) / 12 = 75 after
            // truncation, and each image is 60 px.
            val bottleWidth = ((view.width.toFloat() - borderPadding * 2) / maxBottlesInZ).toInt()
            val bottleSize = (bottleWidth * .8f).toInt()
            assignedBottlesPerZ.forEach { (z, bottles) ->

                val positionBottomMargin = borderPadding + (assignedBottlesPerZ.size - z - 1) * bottleSize

                // Disabled positions get no image at all, leaving a gap.
                val filteredBottles = bottles.filter {
                    !it.position.disabled
                }

                filteredBottles.forEach { positionAndBottle ->
                    val bottleImage = ImageView(view.context)
                    var positionDrawable = R.drawable.ic_not_available_position
                    var positionLeftMargin = (positionAndBottle.position.x) * bottleWidth
                    // Rows whose parity differs from firstPositionY's are staggered; for example,
                    // with firstPositionY 1, currentY 0 and z 0, the parities 1 and 0 differ, so
                    // the row moves right by half a bottle.
                    val shiftPosition = (currentY + positionAndBottle.position.z).mod(2)
                    // Rows whose parity differs from the shelf's first row are offset by half a bottle
                    if (firstRowParity != shiftPosition) positionLeftMargin += bottleWidth / 2

                    // Occupied positions keep the not-available icon and lose any click listener;
                    // for free ones, being selected outranks being a proposal.
                    if (positionAndBottle.bottle == null) {
                        positionDrawable = when {
                            selectedPositions.contains(positionAndBottle.position.id) -> R.drawable.ic_selected_position
                            proposals.containsKey(positionAndBottle.position.id) -> R.drawable.ic_e_sommelier_proposal_position
                            else -> R.drawable.ic_available_position
                        }
                        bottleImage.setOnClickListener { onBottleClick(positionAndBottle, bottleImage) }
                    } else
                        bottleImage.setOnClickListener(null)

                    bottleImage.setImageResource(positionDrawable)
                    val params = RelativeLayout.LayoutParams(bottleSize, bottleSize)
                    params.topMargin = positionBottomMargin
                    params.leftMargin = positionLeftMargin
                    assignedBottles.addView(bottleImage, params)
                    assignedBottles.visibility = View.VISIBLE
                }
            }
        }

        private fun drawLabelView(view: View, data: ShelfAndBottles) {
            val labelViewContainer: ComposeView = view.findViewById(R.id.labelviewShelfComposeView)
            labelViewContainer.setViewCompositionStrategy(ViewCompositionStrategy.Default)
            // The composable receives the adapter's live selectedPositions and proposals rather
            // than copies.
            labelViewContainer.setContent {
                BottlesInLabelviewShelf(data = data,
                    selectedPositions = this@PlacingCellarAdapter.selectedPositions,
                    proposals = this@PlacingCellarAdapter.proposals, mode = BottlesInLabelviewShelfMode.PLACING, onClick = { onBottleClick(it, null) }
                )
            }
            labelViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Deselecting is always allowed; selecting needs selected + 1 + storageSelected to stay within
     * maxSelectable. With a limit of 5 and 2 stored, a third pick gives 2 + 1 + 2 = 5 and passes,
     * while a fourth gives 6 and is ignored without calling the listener.
     */
    private fun onBottleClick(positionAndBottle: PositionAndBottle, bottleImage: ImageView?) {
        val alreadyChecked = selectedPositions.contains(positionAndBottle.position.id)
        val currentDepthSelection: Int

        if (alreadyChecked || (selectedPositions.size + 1 + storageSelected) <= maxSelectable) {
            if (alreadyChecked) {
                selectedPositions.remove(positionAndBottle.position.id)
                // bottleImage is null for label-view clicks, so only grid images are updated
                // directly here.
                bottleImage?.setImageResource(if (proposals.containsKey(positionAndBottle.position.id)) R.drawable.ic_e_sommelier_proposal_position else R.drawable.ic_available_position)
                // The per-depth count is keyed by currentY, not by the clicked position's own y.
                currentDepthSelection = ((selectedPerDepth[currentY] ?: 0) - 1)
                selectedPerDepth[currentY] = currentDepthSelection
            } else {
                selectedPositions.add(positionAndBottle.position.id)
                bottleImage?.setImageResource(R.drawable.ic_selected_position)
                currentDepthSelection = ((selectedPerDepth[currentY] ?: 0) + 1)
                selectedPerDepth[currentY] = currentDepthSelection
            }
            // totalSelected is the size of the list alone, without storageSelected.
            listener.onPositionCheckedChanged(positionAndBottle, !alreadyChecked, selectedPositions.size, selectedPerDepth)
        }
    }

    interface PlacingCellarAdapterListener {
        fun onPositionCheckedChanged(positionAndBottle: PositionAndBottle, selected: Boolean, totalSelected: Int, selectedPerDepth: HashMap<Int, Int>)
        /**
         * Called when the storage-zone summary row is tapped.
         */
        fun onStorageZoneClicked()
    }

}
