/*
 * Binds alert events to list rows that show the event type's name, the cellar name, a formatted
 * creation date, a level-tinted icon and a description built from the wine and shelf. The adapter
 * inflates list_item_alert for each holder. The holder's setData fills the views and wires two
 * clicks back to the Listener given at construction: a tap on the row reports selection, and the
 * button reports a read request.
 */
package com.dalbeto.app.android.ui.alerts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.utils.getStringResFromName
import com.dalbeto.app.common.utils.nullIfEmpty
import com.dalbeto.app.common.domain.models.DalbetoEventInfo

class AlertsAdapter(
    private val listener: Listener
) : DalbetoBaseAdapter<DalbetoEventInfo, AlertsAdapter.AlertViewHolder>() {

    /**
     * Both callbacks receive the same DalbetoEventInfo that was bound to the row in setData.
     */
    interface Listener {
        fun onEventSelected(event: DalbetoEventInfo)
        fun onReadEventClick(event: DalbetoEventInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val containerView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_alert, parent, false)
        return AlertViewHolder(containerView)
    }

    inner class AlertViewHolder(itemView: View) : DalbetoBaseViewHolder<DalbetoEventInfo>(itemView) {

        override fun setData(data: DalbetoEventInfo, position: Int) {
            val eventName = itemView.findViewById<TextView>(R.id.eventName)
            val cellarNameTextView = itemView.findViewById<TextView>(R.id.cellarName)
            val dateTextView = itemView.findViewById<TextView>(R.id.date)
            val eventLevelImageView = itemView.findViewById<ImageView>(R.id.eventLevel)
            val descriptionView = itemView.findViewById<TextView>(R.id.description)
            val readEventButton = itemView.findViewById<ImageButton>(R.id.readEventButton)

            eventName.text = getStringResFromName(itemView.context, data.event.type.key, data.event.type.key)
            cellarNameTextView.text = data.cellar?.name
            // Hides the cellar line when the event has no cellar or its name is empty, so no blank
            // line is left in the row.
            cellarNameTextView.visibleIf(!cellarNameTextView.text.isNullOrEmpty())
            dateTextView.text = data.event.createdAt2.utc.local.toString(itemView.context.getString(R.string.common_date_time_format))

            eventLevelImageView.imageTintList =
                ContextCompat.getColorStateList(
                    itemView.context, when (data.event.type.level) {
                        // Level 1 tints the icon as a warning and level 2 as danger; any other
                        // value, such as 0 or an unknown level, falls back to the info colour.
                        1 -> R.color.alert_warning
                        2 -> R.color.alert_danger
                        else -> R.color.alert_info
                    }
                )

            val description = getDescription(itemView.context, data)
            descriptionView.text = description
            descriptionView.visibleIf(description.isNotEmpty())

            // Listeners are set again on every bind, so a recycled holder reports the event it
            // currently shows.
            readEventButton.setOnClickListener {
                listener.onReadEventClick(data)
            }

            itemView.setOnClickListener {
                listener.onEventSelected(data)
            }
        }
    }

    /**
     * Builds at most two lines: the wine parts joined with " – ", then the shelf label. Null and
     * blank wine parts are skipped, so name "Margaux", domain "", no designation or designationId,
     * and year 2015 give "Margaux – 2015". Empty lines are dropped, so a result with no wine and
     * no shelf is "", which hides the view.
     */
    private fun getDescription(context: Context, data: DalbetoEventInfo) = buildList<String> {
        data.wine?.let { wine ->
            add(
                listOfNotNull(
                    wine.name,
                    wine.domain,
                    data.designation?.name ?: wine.designationId,
                    wine.year?.toString(),
                )
                    .filter { it.isNotBlank() }
                    .joinToString(" – ")
            )
        }
        // A shelf without a custom name is labelled from its position plus one, so position 0 is
        // formatted as 1.
        data.shelf?.let { shelf ->
            add(shelf.customName.nullIfEmpty() ?: context.getString(R.string.placing_bottle_shelf_name, shelf.position + 1))
        }
    }.filter { it.isNotEmpty() }.joinToString(separator = "\n")
}
