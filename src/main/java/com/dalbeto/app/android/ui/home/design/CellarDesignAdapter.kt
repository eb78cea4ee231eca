/*
 * Renders each shelf of a cellar, plus the storage area, as one list row. Each row shows a header
 * on the first row only, wine-colour counters, a name and icon, and a drawing of its bottles. The
 * drawing uses absolutely positioned ImageViews for classic shelves and a Compose label view for
 * label-view shelves. setData resets a recycled row and wires its click handlers. For shelves, it
 * delays the name and drawing until the row has been laid out, because the drawing depends on
 * measured widths. A per-holder bind counter drops delayed work from an earlier bind. Row taps and
 * renames are passed to the listener.
 */
package com.dalbeto.app.android.ui.home.design

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.placing.components.BottlesInLabelviewShelf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.getDesignDrawable
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.WineRobe
import kotlin.math.max

class CellarDesignAdapter(
    private val listener: CellarDesignAdapterListener,
) : DalbetoBaseAdapter<ShelfOrStorageAndBottle, CellarDesignAdapter.CellarDesignViewHolder>() {

    /**
     * Number of slots the drawing width is split into when some level holds bottles at more than
     * one depth. It also sets the centring padding, e.g. 10 bottles of width 71 give (12-10)*71/2
     * = 71 px of padding.
     */
    var maxBottlesInLine = 12

    /**
     * Changes the header title and the storage text, sends storage taps to onMoveBottleInStorage,
     * and hides shelf renaming.
     */
    var isMoving: Boolean = false

    /**
     * Receives every user action from the rows; the adapter itself never changes the data.
     */
    interface CellarDesignAdapterListener {
        fun onShelfSelected(
            shelfData: ShelfOrStorageAndBottle,
            position: Int,
        )
        /**
         * Called only when moving mode is on and the tapped row is the storage.
         */
        fun onMoveBottleInStorage()
        /**
         * newName is null when the dialog's field was left empty.
         */
        fun onRenameShelfClicked(
            cellarId: String,
            shelfId: String,
            newName: String?,
        )
    }

    /**
     * Stores the moving flag before handing the list to the base adapter, so any bind that follows
     * reads the new flag.
     */
    fun setItems(
        items: List<ShelfOrStorageAndBottle>,
        isMoving: Boolean
    ) {
        this.isMoving = isMoving
        super.setItems(items)
    }

    override fun onBindViewHolder(
        holder: CellarDesignViewHolder,
        position: Int,
    ) {
        items[position].let { shelfData ->
            holder.setData(data = shelfData, position = position)
        }
    }

    /**
     * Every row, storage or shelf, uses the same layout, and unused parts are hidden in setData.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CellarDesignViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_home_design_shelf, parent, false)
        return CellarDesignViewHolder(v)
    }

    inner class CellarDesignViewHolder(
        itemView: View
    ) : DalbetoBaseViewHolder<ShelfOrStorageAndBottle>(itemView) {

        /**
         * Pixel inset on each side of the drawing area; it is subtracted twice from the usable
         * width and added once to every left margin.
         */
        private val borderPadding: Int = 45
        /**
         * Pixel gap added to every bottle's top margin so the top row does not touch the shelf
         * edge.
         */
        private val extraSpacingTop: Int = 10

        // Incremented on every bind so that a draw posted for an earlier bind can be skipped.
        private var bindGeneration: Int = 0

        override fun setData(data: ShelfOrStorageAndBottle, position: Int) {
            val cellarDesignHeader =
                itemView.findViewById<ConstraintLayout>(R.id.cellarDesignHeader)
            val cellarDesignHeaderTitle =
                itemView.findViewById<TextView>(R.id.cellarDesignHeaderTitle)
            val storageText = itemView.findViewById<TextView>(R.id.storageText)
            val bottles = itemView.findViewById<RelativeLayout>(R.id.bottles)
            val levelName = itemView.findViewById<TextView>(R.id.level)
            val levelEditNameIcon = itemView.findViewById<ImageButton>(R.id.levelEditNameIcon)
            val levelIcon = itemView.findViewById<ImageView>(R.id.levelIcon)
            val bottlesContainer = itemView.findViewById<ConstraintLayout>(R.id.bottlesContainer)
            val labelviewShelfComposeView =
                itemView.findViewById<ComposeView>(R.id.labelviewShelfComposeView)

            // Captured so the posted drawing below can tell whether the holder was rebound before
            // it ran.
            val generation = ++bindGeneration
            // Holders are reused, so bottle views and the label view from the previous row must be
            // cleared, or they would show on this one.
            bottles.removeAllViews()
            bottles.visibility = View.GONE
            labelviewShelfComposeView.visibility = View.GONE

            // Only the first row shows the header title, whose text depends on moving mode.
            cellarDesignHeader.visibleIf(position == 0)
            cellarDesignHeaderTitle.setText(
                takeFirstIf(isMoving, R.string.cellar_explorer_design_moving_mode_enabled, R.string.common_app_name)
            )
            cellarDesignHeaderTitle.invalidate()
            cellarDesignHeaderTitle.requestLayout()

            // Counters are filled for storage rows and shelf rows alike, from the same bottle
            // list.
            showCounters(bottles = data.positionsAndBottles)

            itemView.setOnClickListener {
                if (isMoving && data.isStorage) {
                    listener.onMoveBottleInStorage()
                } else {
                    listener.onShelfSelected(shelfData = data, position)
                }
            }
            // A row without a shelf is the storage area.
            if (data.shelf == null) {
                // it is the storage
                storageText.visibleIf(true)
                levelName.text =
                    itemView.context.getString(R.string.cellar_explorer_design_storage_footer_title)
                levelName.gravity = Gravity.CENTER
                // Clears the rename handlers a recycled shelf row may have set, and hides the
                // shelf-only controls.
                levelName.setOnClickListener(null)
                levelEditNameIcon.setOnClickListener(null)
                levelEditNameIcon.visibility = View.GONE
                levelIcon.visibility = View.GONE

                val bottlesCount = data.positionsAndBottles.size
                storageText.text =
                    if (isMoving) {
                        itemView.context.getString(R.string.cellar_explorer_move_bottle_storage_button)
                    } else {
                        // Uses a plural string when storage holds bottles, and a separate message
                        // when it holds none.
                        if (bottlesCount > 0) {
                            itemView.context.resources.getQuantityString(
                                R.plurals.cellar_explorer_design_storage_footer_content,
                                bottlesCount,
                                bottlesCount
                            )
                        } else {
                            itemView.context.getString(R.string.cellar_explorer_design_storage_footer_content_no_bottle)
                        }
                    }
            } else {
                storageText.visibleIf(false)

                // drawClassicShelf needs the measured widths of itemView and infoContainer, so the
                // shelf part waits for layout and then a posted run.
                itemView.doOnLayout {
                    itemView.post {
                        // If the holder was rebound meanwhile, this run belongs to old data and is
                        // skipped.
                        if (generation != bindGeneration) return@post
                        // An empty or missing custom name falls back to a numbered default, e.g.
                        // position 2 gives shelf number 3.
                        val shelfName = data.shelf.customName?.nullIfEmpty()
                            ?: itemView.context.getString(
                                R.string.placing_bottle_shelf_name,
                                position + 1
                            )
                        levelName.text = shelfName
                        levelName.gravity = Gravity.START
                        // Renaming is turned off in moving mode.
                        if (isMoving) {
                            levelName.setOnClickListener(null)
                            levelEditNameIcon.setOnClickListener(null)
                            levelEditNameIcon.visibility = View.GONE
                        } else {
                            levelName.setOnClickListener {
                                showChangeShelfNameDialog(itemView.context, data.shelf)
                            }
                            levelEditNameIcon.setOnClickListener {
                                showChangeShelfNameDialog(itemView.context, data.shelf)
                            }
                            levelEditNameIcon.visibility = View.VISIBLE
                        }
                        levelIcon.setImageResource(data.shelf.shelfType.getDesignDrawable())
                        levelIcon.visibility = View.VISIBLE

                        drawUI(data)
                    }
                }
            }
        }

        /**
         * Groups bottles by their z coordinate, one group per level, with bottles lacking a
         * position under the null key. It then draws according to the shelf type; storage and
         * other types draw nothing.
         */
        fun drawUI(data: ShelfOrStorageAndBottle) {
            val bottlesByLevel = data.positionsAndBottles.groupBy { it.position?.z }
            when(data.shelf?.shelfType) {
                ShelfType.CLASSIC -> {
                    itemView.drawClassicShelf(data.shelf, bottlesByLevel)
                }
                ShelfType.LABEL_VIEW -> {
                    data.toShelfAndBottles()?.let {
                        itemView.drawLabelView(it)
                    }
                }
                ShelfType.COMBINED -> {
                    // 1/ draw row with y=0
                    // 2/ draw other rows with Y -= 1
                    val positions = bottlesByLevel[0]?.filter { it.position?.y == 0 }.orEmpty()
                    // Every y=0 bottle is removed from every level, and the rest move one row
                    // forward, e.g. y=2 becomes y=1, so the classic drawing starts at depth 0.
                    val newBottlesByLevel = bottlesByLevel.map { entry ->
                        entry.key to entry.value.mapNotNull { storagePos ->
                            if (storagePos.position?.y == 0) {
                                null
                            } else {
                                storagePos.copy(
                                    position = storagePos.position?.let {
                                        it.copy(y = it.y - 1)
                                    }
                                )
                            }
                        }
                    }
                        .toMap()
                    itemView.drawClassicShelf(data.shelf, newBottlesByLevel)
                    data.copy(positionsAndBottles = positions).toShelfAndBottles()?.let {
                        itemView.drawLabelView(it)
                    }
                }
                else -> {}
            }
        }

        /**
         * Adds one ImageView per positioned bottle to the bottles RelativeLayout. Each view is
         * sized and placed through margins computed from the row's measured width.
         */
        private fun View.drawClassicShelf(shelf: Shelf?, levelsInShelf: Map<Int?, List<StorageOrPositionAndBottle>>) {
            if (shelf != null) {
                // Keeps only levels whose bottles span more than one y value, i.e. more than one
                // depth.
                val levelsInShelfWithMultipleDepth = levelsInShelf.map {
                    val groupedByY = it.value.groupBy { it.position?.y }
                    if (groupedByY.size > 1) it.key to it.value else null
                }.mapNotNull { it }.toMap()
                // With no multi-depth level, each level's width is shared by twice its largest
                // bottle count instead of by maxBottlesInLine.
                val considerBothSides = levelsInShelfWithMultipleDepth.isEmpty()
                val maxBottlesInLevel = levelsInShelf.maxByOrNull { it.value.size }?.value?.size ?: 0
                val bottlesCountByLevel =
                    if (considerBothSides) (maxBottlesInLevel * 2) else maxBottlesInLevel
                val infoContainerWidth =
                    findViewById<ConstraintLayout>(R.id.infoContainer).width
                val bottles = findViewById<RelativeLayout>(R.id.bottles)
                // Usable width, e.g. 1080 - 280 info - 90 padding = 710 px.
                val parentWidth = (width.toFloat() - infoContainerWidth) - (borderPadding * 2)
                // For example, 710 / (5*2) gives 71 px in both-sides mode, and 710 / 12 gives 59
                // px otherwise.
                val bottleWidth = (parentWidth / (if (considerBothSides) bottlesCountByLevel else maxBottlesInLine)).toInt()
                val bottleHeight = (bottleWidth * 0.95f).toInt()
                val horizontalPadding = max(0, (maxBottlesInLine - bottlesCountByLevel) * bottleWidth / 2)
                levelsInShelf.forEach {
                    val currentLevel = it.key ?: 0
                    // Alternates between 0 and 1 from level to level, starting from the shelf's
                    // first y position, which staggers bottles between adjacent levels.
                    val xOffset = (shelf.firstPositionY + currentLevel) % 2
                    val bottlesInLevel = it.value
                    bottlesInLevel.forEach {
                        it.position?.let { pos ->
                            val bottleYPosition =
                                levelsInShelf.size - currentLevel - 1
                            // Deeper bottles are drawn smaller, e.g. a 67 px bottle at y=1 becomes
                            // 36 px, leaving (67-36)/2 = 15 px to centre it.
                            val bottleHeightSpaced =
                                (bottleHeight - bottleHeight * pos.y * 0.45).toInt()
                            // we just want the bottle to look more "separated" so do not take full width or height
                            // offset top margin to have more space between top of bottle and top of shelf
                            val bottleRemainingHeight = (bottleHeight - bottleHeightSpaced) / 2
                            val bottleTopMargin =
                                (bottleYPosition * bottleHeight) + extraSpacingTop + bottleRemainingHeight
                            // Each x step moves two bottle widths. When xOffset equals y, the
                            // bottle shifts back one width, so the two depths interleave.
                            var leftMargin = borderPadding + horizontalPadding +
                                    bottleWidth +
                                    bottleRemainingHeight +
                                    (pos.x * bottleWidth * 2)
                            if (xOffset == pos.y) {
                                leftMargin -= bottleWidth
                            }
                            // A position with no bottle still gets an empty view, which takes
                            // space but shows no image.
                            val bottleImageView = ImageView(context)
                            it.bottle?.let {
                                bottleImageView.setImageResource(
                                    it.wine?.robe?.getDesignDrawable()
                                        ?: R.drawable.ic_bottle_design_unknown
                                )
                            }

                            // Bottles are square, using the depth-scaled size for both sides.
                            val rowParams = RelativeLayout.LayoutParams(
                                bottleHeightSpaced,
                                bottleHeightSpaced
                            )
                            rowParams.topMargin = bottleTopMargin
                            rowParams.leftMargin = leftMargin
                            bottles.addView(bottleImageView, rowParams)
                            bottles.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        /**
         * Setting content again on rebind replaces the previous label-view composition; the
         * default strategy disposes it when the view leaves its window.
         */
        private fun View.drawLabelView(data: ShelfAndBottles) {
            val labelviewShelfComposeView = findViewById<ComposeView>(R.id.labelviewShelfComposeView)
            labelviewShelfComposeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)
            labelviewShelfComposeView.setContent {
                BottlesInLabelviewShelf(data)
            }
            labelviewShelfComposeView.visibility = View.VISIBLE
        }

        /**
         * Counts per colour family. Bottles whose robe is in none of the three groups, or which
         * have no bottle or wine, are not counted.
         */
        private fun showCounters(bottles: List<StorageOrPositionAndBottle>) {
            var redCount = 0
            var whiteCount = 0
            var roseCount = 0
            bottles.forEach { rack ->
                when (rack.bottle?.wine?.robe) {
                    WineRobe.WINE_RED,
                    WineRobe.WINE_RED_SWEET,
                    WineRobe.WINE_RED_SPARKLING -> {
                        redCount++
                    }
                    WineRobe.WINE_WHITE,
                    WineRobe.WINE_WHITE_SWEET,
                    WineRobe.WINE_WHITE_SPARKLING -> {
                        whiteCount++
                    }
                    WineRobe.WINE_ROSE,
                    WineRobe.WINE_ROSE_SPARKLING -> {
                        roseCount++
                    }
                    else -> {}
                }
            }

            // Shown as the count followed by "x", e.g. "3x".
            itemView.findViewById<TextView>(R.id.redCounter).text = "$redCount" + "x"
            itemView.findViewById<TextView>(R.id.whiteCounter).text = "$whiteCount" + "x"
            itemView.findViewById<TextView>(R.id.roseCounter).text = "$roseCount" + "x"
        }

        /**
         * The custom views set through setView exist only after show(), so all lookups come after
         * it and use safe calls.
         */
        fun showChangeShelfNameDialog(context: Context, shelf: Shelf) {
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.cellar_edit_configure_shelves_edit_name_alert_title)
                .setMessage(R.string.cellar_edit_configure_shelves_edit_name_alert_description)
                .setView(R.layout.dialog_edit_shelf_name)
                .create()
            dialog.show()
            val editText = dialog.findViewById<TextInputEditText>(R.id.nameEditionEditText)
            // The hint numbers the shelf from the holder's position plus one.
            editText?.hint = context.getString(R.string.home_clayette_title, position + 1)
            editText?.setText(shelf.customName ?: "")
            dialog.findViewById<Button>(R.id.saveShelfNameButton)?.setOnClickListener {
                // The rename is reported only when the shelf has a cellarId. The dialog closes
                // either way, and empty text becomes null.
                shelf.cellarId?.let {
                    listener.onRenameShelfClicked(
                        cellarId = it,
                        shelfId = shelf.id,
                        newName = editText?.text.toString().nullIfEmpty()
                    )
                }
                dialog.dismiss()
            }
            dialog.findViewById<Button>(R.id.cancelButton)?.setOnClickListener { dialog.dismiss() }
        }
    }
}
