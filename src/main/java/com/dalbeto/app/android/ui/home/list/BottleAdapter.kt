/*
 * Binds user bottles into list rows showing designation, domain, vintage tinted by robe colour, a
 * favourite mark, a stock count and a thumbnail loaded from Firebase Storage through FireCoil. The
 * adapter inflates each row and passes the item with its index to the holder. The holder uses that
 * index to read the preceding item, so a caller-supplied header builder can insert group headings.
 * Stock counts come from the separate itemsUngrouped list, read at each bind. Tapping a row
 * reports its bottle to the Listener.
 */
package com.dalbeto.app.android.ui.home.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import coil.request.LoadRequestBuilder
import coil.request.RequestDisposable

import com.google.firebase.storage.FirebaseStorage
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.getColor
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.UserBottleAndWine

import io.github.rosariopfernandes.firecoil.FireCoil

class BottleAdapter(
    private val listener: Listener,
    private val addHeader: (
        (inflater: LayoutInflater, container: ViewGroup, bottle: UserBottleAndWine, previousBottle: UserBottleAndWine?) -> View?
    ) = { _: LayoutInflater, _: ViewGroup, _: UserBottleAndWine, _: UserBottleAndWine? -> null }
) : DalbetoBaseAdapter<UserBottleAndWine, BottleAdapter.BottleViewHolder>() {

    // Flat list of wine ids; the number of entries equal to a row's wine id is shown as that row's
    // stock count.
    var itemsUngrouped: List<String> = ArrayList()

    interface Listener {
        fun onBottleSelected(bottle: UserBottleAndWine)
    }

    inner class BottleViewHolder(itemView: View) : DalbetoBaseViewHolder<UserBottleAndWine>(itemView) {
        val header: LinearLayout = itemView.findViewById(R.id.header)
        val designation: TextView = itemView.findViewById(R.id.designation)
        val year: TextView = itemView.findViewById(R.id.year)
        val name: TextView = itemView.findViewById(R.id.name)
        val robe: ImageView = itemView.findViewById(R.id.robe)
        val favorite: ImageView = itemView.findViewById(R.id.favorite)
        val bottleStockCount: TextView = itemView.findViewById(R.id.bottleStockCount)
        val picture: ImageView = itemView.findViewById(R.id.picture)

        /**
         * Handle of this holder's latest image load, kept so a recycled holder can cancel it
         * before loading another bottle's picture.
         */
        var disposable: RequestDisposable? = null

        override fun setData(data: UserBottleAndWine, position: Int) {
            // Cancels a load still running for the previous bottle, otherwise its image could land
            // on this row after recycling.
            if (disposable?.isDisposed == false) {
                disposable?.dispose()
                picture.setImageResource(R.drawable.ic_wine_picture_placeholder)
            }
            // Holders are reused, so headers from the previous binding are cleared before a new
            // one may be added.
            header.removeAllViews()
            val previousBottle = if (position > 0) {
                items[position - 1]
            } else null
            addHeader(LayoutInflater.from(itemView.context), header, data, previousBottle)?.let { header.addView(it) }
            val robeColorRes: Int = data.wine.robe?.getColor() ?: R.color.wine_robe_unknown
            // Prefers the designation's name, then the raw designation id, then a dash.
            val designationLabel = data.designation?.name ?: data.wine.designationId ?: "–"
            // Example: with itemsUngrouped = [a, b, a] and this wine's id a, the count is 2.
            val bottleStockCountValue = itemsUngrouped.filter { it == data.wine.id }.size
            designation.text = takeFirstIf(designationLabel.isEmpty(), "–", designationLabel)
            name.text = data.wine.domain ?: "–"
            year.text = data.wine.year?.toString() ?: "–"
            year.setTextColor(ContextCompat.getColor(itemView.context, robeColorRes))
            robe.backgroundTintList = ContextCompat.getColorStateList(itemView.context, robeColorRes)
            bottleStockCount.text = bottleStockCountValue.toString()
            favorite.visibleIf(data.userWineInfo.favorite)

            picture.setImageResource(R.drawable.ic_wine_picture_placeholder)
            (data.bottle.defaultPicture
                ?: data.userWineInfo.defaultPicture
                ?: data.wine.defaultPicture)?.let {
                disposable = FireCoil.loader(picture.context)
                    .execute(
                        LoadRequestBuilder(picture.context)
                            .data(FirebaseStorage.getInstance().getReference(it.small))
                            .target(picture)
                            .build()
                    )
            } ?: picture.setImageResource(R.drawable.ic_wine_picture_placeholder)
            // Captures this binding's data, so a rebind replaces the listener with one for the new
            // bottle.
            itemView.setOnClickListener { listener.onBottleSelected(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BottleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_bottle, parent, false)
        )

    override fun onBindViewHolder(holder: BottleViewHolder, position: Int) {
        holder.setData(items[position], position)
    }
}
