/*
 * Displays a shelf as a list of levels, where each item holds the positions and bottles of one
 * level, and keeps those rows current when bottles are removed or moved. For every bound level,
 * the view holder sorts the positions and, on combined shelves, splits off the front zone. It then
 * reorders the positions into a staggered row pattern and hands them, with layout flags, to a
 * nested ShelfLevelAdapter. removeBottle and moveBottle change the bottle field of existing items
 * in place and notify only the level rows they touched.
 */
package com.dalbeto.app.android.ui.home.shelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.swap
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.PositionAndBottle
import com.dalbeto.app.common.domain.models.PositionAndBottleIds
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.UserBottleAndWine

class ShelfAdapter(
    val shelf: Shelf,
    var movingPositionBottleIds: PositionAndBottleIds? = null,
    var connectedCellarType: ConnectedCellarType? = null,
    private val onBottleSelected: (PositionAndBottle) -> Unit = {},
    private val onBottleLongSelected: (PositionAndBottle) -> Unit = {}
) : DalbetoBaseAdapter<List<PositionAndBottle>, ShelfAdapter.ShelfViewHolder>() {
    // Each holder creates its two nested adapters once and reuses them on every bind: one for the
    // main rows, one for the combined front zone.
    inner class ShelfViewHolder(itemView: View) : DalbetoBaseViewHolder<List<PositionAndBottle>>(itemView) {
        private val adapter = ShelfLevelAdapter(
            onBottleSelected = onBottleSelected, onBottleLongSelected = onBottleLongSelected
        )
        private val frontZoneAdapter = ShelfLevelAdapter(
            onBottleSelected = onBottleSelected, onBottleLongSelected = onBottleLongSelected
        )

        override fun setData(data: List<PositionAndBottle>, position: Int) = itemView.run {
            val bottles: RecyclerView = findViewById(R.id.bottles)
            val backgroundShelfSeparator: View = findViewById(R.id.backgroundShelfSeparator)
            val levelTitle: TextView = findViewById(R.id.levelTitle)
            val levelIcon0: ImageView = findViewById(R.id.levelIcon0)
            val levelIcon1: ImageView = findViewById(R.id.levelIcon1)
            val levelIcon2: ImageView = findViewById(R.id.levelIcon2)
            val levelIcon3: ImageView = findViewById(R.id.levelIcon3)
            val levelIcon4: ImageView = findViewById(R.id.levelIcon4)
            bottles.adapter = adapter
            val labelViewMode = shelf.shelfType == ShelfType.LABEL_VIEW
            // Label-view shelves order by y, the others by x. Both sorts are stable, so entries
            // with equal keys keep their incoming order for the reordering below.
            var shelfFullSortedData: MutableList<PositionAndBottle> =
                if (labelViewMode) data.toMutableList().sortedBy { it.position.y }.toMutableList()
                else data.toMutableList().sortedBy { it.position.x }.toMutableList()
            var frontZoneSortedData = mutableListOf<PositionAndBottle>()

            if (shelf.shelfType == ShelfType.COMBINED) {
                // Sorting on a Boolean puts false first, so front positions whose x parity differs
                // from firstPositionFrontZone come first. For example, with firstPositionFrontZone
                // 1, x 0 and 2 come before x 1 and 3.
                frontZoneSortedData = shelfFullSortedData.filter { it.position.y == 0 }.toMutableList().sortedBy {
                    it.position.x % 2 == shelf.firstPositionFrontZone % 2
                }.toMutableList()
                // The front-zone row is removed and every remaining row moves down one, so y 1
                // becomes y 0 and the main grid starts at row zero.
                shelfFullSortedData = shelfFullSortedData.map {
                    if (it.position.y == 0) null else
                        it.copy(position = it.position.copy(y = it.position.y - 1))
                }.filterNotNull().toMutableList()
            }
            // The level is taken from the z of the first remaining entry, and is 0 when nothing is
            // left (for example, a combined level that held only front positions).
            val level = shelfFullSortedData.firstOrNull()?.position?.z ?: 0
            val maxY = shelfFullSortedData.maxByOrNull { it.position.y }?.position?.y ?: 0

            // Row parity that is not shifted for this level. For example, with firstPositionY 1
            // and level 2, (1 + 2) % 2 gives 1, so the parity alternates from one level to the
            // next.
            val indexNotShifted =
                ((if (labelViewMode) shelf.firstPositionX else shelf.firstPositionY) + level) % 2

            val uniquePositionsY =
                shelfFullSortedData.groupBy { if (labelViewMode) it.position.x else it.position.y }
            // A single distinct row key means the level is drawn as one line, which turns off the
            // swapping and the separator.
            val isMonoLine = uniquePositionsY.keys.size == 1

            shelfFullSortedData = when (shelf.shelfType) {
                ShelfType.COMBINED, ShelfType.CLASSIC -> orderPositionAndBottlesForClassicAndCombinedShelf(
                    orderedList = shelfFullSortedData,
                    indexNotShifted = indexNotShifted,
                    isMonoLine = isMonoLine
                )

                // Label view puts the highest y first, and within a row it places entries whose x
                // parity differs from indexNotShifted before the others.
                ShelfType.LABEL_VIEW -> shelfFullSortedData.sortedWith(
                    compareByDescending<PositionAndBottle> { it.position.y }.thenBy { it.position.x % 2 == indexNotShifted }).toMutableList()
            }

            adapter.isLabelViewConfiguration = labelViewMode
            adapter.movingPositionBottleIds = movingPositionBottleIds
            adapter.indexNotShifted = indexNotShifted
            adapter.connectedCellarType = connectedCellarType
            adapter.maxY = maxY
            // After the descending sort, the first entry is the position with the highest y.
            adapter.labelViewTopPosition =
                if (labelViewMode) shelfFullSortedData.firstOrNull()?.position else null
            adapter.isMonoLine = isMonoLine
            adapter.setItems(shelfFullSortedData)

            val frontZoneBottles: RecyclerView? = findViewById(R.id.frontZoneBottles)
            // The view is looked up as nullable, so a layout without it skips this block. A holder
            // recycled from a level-0 combined row is explicitly hidden again on other levels.
            frontZoneBottles?.let { frontZoneRecyclerView ->
                if (shelf.shelfType == ShelfType.COMBINED && level == 0) {
                    frontZoneRecyclerView.adapter = frontZoneAdapter
                    frontZoneAdapter.movingPositionBottleIds = movingPositionBottleIds
                    frontZoneAdapter.indexNotShifted = shelf.firstPositionFrontZone
                    frontZoneAdapter.connectedCellarType = connectedCellarType
                    frontZoneAdapter.maxY =
                        frontZoneSortedData.maxByOrNull { it.position.y }?.position?.y ?: 0
                    frontZoneAdapter.labelViewTopPosition = frontZoneSortedData.firstOrNull()?.position
                    frontZoneAdapter.isMonoLine = frontZoneSortedData.groupBy { it.position.x }.keys.size == 1
                    frontZoneAdapter.isLabelViewConfiguration = true
                    frontZoneAdapter.setItems(frontZoneSortedData)
                    frontZoneRecyclerView.isVisible = true
                } else {
                    frontZoneRecyclerView.isGone = true
                }
            }

            backgroundShelfSeparator.visibleIf(!isMonoLine)
            // Level 0 gets the ground title, and any other level has its number put into the up
            // title.
            levelTitle.text = takeFirstIf(
                level == 0,
                context.getString(R.string.shelf_level_down_title),
                context.getString(R.string.shelf_level_up_title, level)
            )

            // The icon matching the current level is drawn gold, and the others are drawn
            // translucent white.
            listOf(levelIcon0, levelIcon1, levelIcon2, levelIcon3, levelIcon4).forEachIndexed { index, levelIcon ->
                levelIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        context, takeFirstIf(level == index, R.color.gold, R.color.transparent_white)
                    )
                )
                // Shows one icon per level, so levelsCount 3 shows icons 0 to 2. A null count
                // shows only the first icon.
                levelIcon.visibleIf(index <= (shelf.levelsCount ?: 1) - 1)
            }
        }
    }

    init {
        // Enabled together with getItemId below, which makes each id equal to the adapter
        // position.
        setHasStableIds(true)
    }

    // Label-view shelves inflate their own row layout, and every other shelf type shares the
    // standard one.
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ) = ShelfViewHolder(
        LayoutInflater.from(parent.context).inflate(
            if (shelf.shelfType != ShelfType.LABEL_VIEW)
                R.layout.list_item_shelf
            else
                R.layout.list_item_shelf_labelview, parent, false
        )
    )

    // Clears the bottle in place and refreshes its level row. The labelled return ends only the
    // scan of the current level, so later levels are still checked for the same id.
    fun removeBottle(bottleId: String) {
        items.forEachIndexed { parentIndex, positionAndBottleList ->
            positionAndBottleList.forEach { positionAndBottle ->
                if (positionAndBottle.bottle?.bottle?.id == bottleId) {
                    positionAndBottle.bottle = null
                    notifyItemChanged(parentIndex)
                    return@forEachIndexed
                }
            }
        }
    }

    // Runs two passes: the first empties the slot that held the bottle, the second puts the bottle
    // in the slot whose position id matches. Either pass may find nothing, which leaves its index
    // at -1.
    fun moveBottle(movingBottle: UserBottleAndWine, newPositionId: String) {
        var oldBottlePositionIndex = -1
        items.forEachIndexed { parentIndex, positionAndBottleList ->
            positionAndBottleList.forEach { positionAndBottle ->
                if (positionAndBottle.bottle?.bottle?.id == movingBottle.bottle.id) {
                    positionAndBottle.bottle = null
                    oldBottlePositionIndex = parentIndex
                    return@forEachIndexed
                }
            }
        }
        var newBottlePositionIndex = -1
        items.forEachIndexed { parentIndex, positionAndBottleList ->
            positionAndBottleList.forEach { positionAndBottle ->
                if (positionAndBottle.position.id == newPositionId) {
                    positionAndBottle.bottle = movingBottle
                    newBottlePositionIndex = parentIndex
                    return@forEachIndexed
                }
            }
        }
        if (oldBottlePositionIndex != -1) notifyItemChanged(oldBottlePositionIndex)
        // When the old and new slots are on the same level, that row is notified only once.
        if (newBottlePositionIndex != -1 && newBottlePositionIndex != oldBottlePositionIndex) notifyItemChanged(
            newBottlePositionIndex
        )
    }

    // Reorders positions in place, in x order, so the rows alternate. For example, with y values
    // [1,0,1,0] and indexNotShifted 0, index 0 has parity 1, which is not 0, so it swaps to give
    // [0,1,1,0]. At index 2, the y matches the previous entry, so it swaps again to give
    // [0,1,0,1].
    fun orderPositionAndBottlesForClassicAndCombinedShelf(
        orderedList: MutableList<PositionAndBottle>, indexNotShifted: Int = 0, isMonoLine: Boolean = false
    ) = orderedList.apply {
        // The swaps change the list while it is being iterated by index, so each check sees the
        // result of the earlier swaps.
        orderedList.forEachIndexed { index, _ ->
            if (index == 0 && orderedList[index].position.y % 2 != indexNotShifted && !isMonoLine) {
                swap(index, index + 1)
            } else if (index > 0 && index < orderedList.size - 1 && !isMonoLine) {
                if (orderedList[index].position.y == orderedList[index - 1].position.y) {
                    swap(index, index + 1)
                }
            }
        }
    }

    // Ids are the positions themselves, so they stay stable only while rows are not inserted or
    // removed.
    override fun getItemId(position: Int) = position.toLong()
}
