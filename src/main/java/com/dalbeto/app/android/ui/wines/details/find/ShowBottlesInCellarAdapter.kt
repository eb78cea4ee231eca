/*
 * Draws each shelf or storage area of a cellar as a list row, with every bottle position shown as
 * a small circle image. Highlighted bottles are drawn fully opaque and tinted by wine robe. The
 * adapter inflates one item layout per row, and the view holder's setData fills in the footer
 * text. setData then defers drawUI until the item has a measured width, because slot sizes come
 * from that width. A per-holder generation counter drops deferred draws left over from an earlier
 * bind of a recycled holder.
 */
package com.dalbeto.app.android.ui.wines.details.find

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout

import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.home.design.ShelfOrStorageAndBottle
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.utils.getColor
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.common.domain.models.WineRobe

class ShowBottlesInCellarAdapter(
  var highlighted: List<String> = emptyList()
) : DalbetoBaseAdapter<ShelfOrStorageAndBottle, ShowBottlesInCellarAdapter.CellarDesignViewHolder>() {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): CellarDesignViewHolder {
    return LayoutInflater.from(parent.context)
      .inflate(R.layout.list_item_show_bottles_in_cellar, parent, false)
      .let { CellarDesignViewHolder(it) }
  }

  inner class CellarDesignViewHolder(itemView: View) : DalbetoBaseViewHolder<ShelfOrStorageAndBottle>(itemView) {
    private val borderPadding = 50
    private val extraSpacingTop = 10
    /**
     * Bumped on every bind; a posted draw compares its captured value and returns early if the
     * holder was rebound in between.
     */
    private var bindGeneration = 0

    override fun setData(data: ShelfOrStorageAndBottle, position: Int) {
      val bottlesLayoutView: RelativeLayout = itemView.findViewById(R.id.bottles)
      val storageTextView: TextView = itemView.findViewById(R.id.storageText)
      val shelfNameTextView: TextView = itemView.findViewById(R.id.level)
      // drawUI only ever adds views, so views from the previous bind must be cleared first.
      bottlesLayoutView.removeAllViews()
      val generation = ++bindGeneration

      // A null shelf marks the storage row; its footer counts positions holding a bottle whose id
      // is in highlighted.
      if (data.shelf == null) {
        storageTextView.visibleIf(true)
        shelfNameTextView.text =
          itemView.context.getString(R.string.cellar_explorer_design_storage_footer_title).uppercase()
        val count = data.positionsAndBottles.count { it.bottle?.bottle?.id in highlighted }
        storageTextView.text = itemView.resources.getQuantityString(
          R.plurals.cellar_explorer_design_storage_footer_content, count, count
        )
      } else {
        storageTextView.visibleIf(false)
      }

      fun draw() {
        if (generation != bindGeneration) return
        data.shelf?.also { shelf ->
          shelfNameTextView.text =
            shelf.customName?.nullIfEmpty() ?: itemView.context.getString(R.string.placing_bottle_shelf_name, position + 1)
        }
        drawUI(data)
      }
      // Drawing depends on the measured width of the item
      if (ViewCompat.isLaidOut(itemView) && !itemView.isLayoutRequested)
        itemView.post { draw() }
      else itemView.doOnLayout { itemView.post { draw() } }
    }

    fun drawUI(data: ShelfOrStorageAndBottle) {
      val depthPos = data.positionsAndBottles.groupBy { it.position?.z }
      // Positions are grouped by depth z, and the largest group fixes the slot size: width 600
      // with 5 positions gives (600-100)/5 = 100.
      val depthSpacedMostPos = depthPos.maxByOrNull { it.value.size }?.value?.size ?: 0

      val size = ((itemView.width - borderPadding * 2) / depthSpacedMostPos.toFloat()).toInt()
      val circleSize = (size * 1f).toInt()

      // Storage rows end here, so they get footer text but no drawn positions.
      val shelf = data.shelf ?: return
      for ((depth, pos) in depthPos) {
        // Parity of firstPositionY plus depth, compared with each position's y to decide the
        // indent.
        val avgIndent = shelf.firstPositionY.plus(depth ?: 0).rem(2)
        pos.forEach { bottleAndPos ->
          val position = bottleAndPos.position ?: return@forEach
          // y shrinks the circle and margin centres it: circleSize 100 with y 1 gives currentSize
          // 50 and margin 25.
          val currentSize = (circleSize - 0.5 * circleSize * position.y).toInt()
          val margin = (circleSize - currentSize) / 2
          // Depth 0 is placed lowest: with 3 depths and size 100, depth 0 gets topMargin 200 + 10
          // + margin.
          val marginTop = (depthPos.size - (depth ?: 0) - 1) * size + extraSpacingTop + margin
          // Each x step moves two slots: size 100, x 1, margin 0 gives 50+100+200 = 350.
          var marginLeft = 0 + borderPadding + size + margin + position.x * size * 2
          // Positions whose y matches the row parity are shifted back by one slot
          if (avgIndent == position.y) {
            marginLeft -= size
          }

          val positionElement = ImageView(itemView.context).apply {
            setImageResource(R.drawable.ic_bottle_position_empty)
            alpha = 0.5f
            // Only highlighted bottles turn opaque and tinted; a missing robe falls back to white.
            bottleAndPos.bottle?.also { bottle ->
              if (bottle.bottle?.id in highlighted) {
                alpha = 1f
                imageTintList = ContextCompat.getColorStateList(
                  itemView.context,
                  (bottle.wine.robe ?: WineRobe.WINE_WHITE).getColor()
                )
              }
            }
            layoutParams = RelativeLayout.LayoutParams(currentSize, currentSize).apply {
              topMargin = marginTop
              leftMargin = marginLeft
            }
          }
          itemView.findViewById<RelativeLayout>(R.id.bottles)
            .addView(positionElement, positionElement.layoutParams)
        }
      }
    }
  }
}
