/*
 * Shows cellar temperature modes as a single-choice list and reports the chosen row through
 * Listener. setItems rebuilds the rows from domain modes, selectItem changes the choice from code,
 * and each clickable row's handler changes it on touch. All three write the isSelected flags in
 * the shared items list and then redraw every row with notifyDataSetChanged.
 */
package com.dalbeto.app.android.ui.cellar.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalbeto.app.android.R
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.CellarTemperatureMode

import kotlinx.serialization.Serializable

class TemperatureModeAdapter(private val listener: Listener) :
  RecyclerView.Adapter<TemperatureModeAdapter.TemperatureModeViewHolder>() {

  /**
   * The inner view holders read and change this list directly in their click handlers.
   */
  private val items = mutableListOf<TemperatureMode>()

  @Serializable
  class TemperatureMode(
    val mode: String,
    val zones: Int,
    var isSelected: Boolean,
    var isClickable: Boolean
  )

  interface Listener {
    fun selectZone(zone: TemperatureMode)
  }

  /**
   * Replaces every row, and a row starts selected only when its mode equals selectedZone, so the
   * default null selects none; clickable is copied to each row.
   */
  fun setItems(zones: List<CellarTemperatureMode>, selectedZone: String? = null, clickable: Boolean = true) {
    this.items.clear()

    val newItems = zones.map { mode ->
      TemperatureMode(
        mode = mode.mode,
        zones = mode.numberOfZones,
        isSelected = mode.mode == selectedZone,
        isClickable = clickable
      )
    }

    this.items.addAll(newItems)

    notifyDataSetChanged()
  }

  /**
   * If no row's mode matches, every row is cleared and the listener is not called.
   */
  fun selectItem(mode: String) {
    items.forEach { zone ->
      zone.isSelected = zone.mode == mode
    }

    notifyDataSetChanged()

    items.firstOrNull { zone -> zone.isSelected }?.let { zone ->
      listener.selectZone(zone)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemperatureModeViewHolder {
    return TemperatureModeViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.list_item_temperature_mode, parent, false)
    )
  }

  override fun onBindViewHolder(holder: TemperatureModeViewHolder, position: Int) {
    holder.setItem(items[position])
  }

  override fun getItemCount(): Int = items.size

  inner class TemperatureModeViewHolder(
    itemView: View
  ) : RecyclerView.ViewHolder(itemView) {

    fun setItem(item: TemperatureMode) {
      val description = itemView.findViewById<TextView>(R.id.description)
      val name = itemView.findViewById<TextView>(R.id.name)
      val radioButton = itemView.findViewById<RadioButton>(R.id.radioButton)

      // The name string depends only on whether zones equals 1.
      name.setText(
        takeFirstIf(
          item.zones == 1,
          R.string.cellar_usage_mode_mono,
          R.string.cellar_usage_mode_multi
        )
      )

      // zones both picks the plural form and fills in the number; for example, 2 uses the
      // resource's form for 2 with "2" inserted.
      description.text =
        itemView.context.resources.getQuantityString(
          R.plurals.cellar_usage_mode_temperature_zones,
          item.zones,
          item.zones
        )

      radioButton.isChecked = item.isSelected

      if (item.isClickable) {
        itemView.setOnClickListener {
          // The flag is toggled before counting, so tapping the only selected row drops the count
          // to 0; the flag is then restored, and the redraw and callback are skipped.
          item.isSelected = !item.isSelected

          val selectedCount = items.count {
            it.isSelected
          }

          // At least one mode must stay selected
          if (selectedCount == 0) {
            item.isSelected = true
          } else {
            if (item.isSelected) {
              // The newly selected row wins and every other selected row is cleared.
              items.filter { it.isSelected }.forEach { it.isSelected = it.mode == item.mode }
            }

            notifyDataSetChanged()
            listener.selectZone(item)
          }
        }
      }
    }

  }

}
