/*
 * Binds UserWine entries into rows of a RecyclerView and reports row taps to a Listener.
 * onCreateViewHolder inflates one row layout for every view type. onBindViewHolder hands the item
 * at that position to the holder. The holder's setData fills in the texts, the robe color, the
 * favorite icon and a picture loaded from Firebase Storage through FireCoil. Each holder keeps its
 * last image request so that a recycled row can cancel a load still meant for its previous item.
 */
package com.dalbeto.app.android.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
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
import com.dalbeto.app.common.domain.models.UserWine
import io.github.rosariopfernandes.firecoil.FireCoil

class SearchResultAdapter(
    private val listener: Listener
) : DalbetoBaseAdapter<UserWine, SearchResultAdapter.SearchWineViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchWineViewHolder {
        return SearchWineViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_search_wine_result,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SearchWineViewHolder, position: Int) {
        holder.setData(items[position], position)
    }

    interface Listener {
        fun onBottleSelected(bottle: UserWine)
    }

    inner class SearchWineViewHolder(
        itemView: View
    ) : DalbetoBaseViewHolder<UserWine>(itemView) {

        /**
         * The last picture request started by this holder; it stays null until a picture is loaded
         * for the first time.
         */
        var disposable: RequestDisposable? = null

        override fun setData(data: UserWine, position: Int) {
            // A recycled holder may still be loading the previous item's picture, which would
            // otherwise land on this row.
            disposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
            // Falls back from the designation's name to the wine's designationId, then to a dash.
            val designation = data.designation?.name ?: data.wine.designationId ?: "–"
            // Used for the year text; it falls back to the unknown-robe color when robe is null.
            @ColorRes val robeColorId = data.wine.robe?.getColor() ?: R.color.wine_robe_unknown
            with(itemView) {
                findViewById<TextView>(R.id.designation).apply {
                    // takeFirstIf chooses between the dash and the designation based on whether it
                    // is empty, so an empty string from either source can still show the dash.
                    text = designation.isEmpty().takeFirstIf("–", designation)
                }
                findViewById<TextView>(R.id.name).apply {
                    text = data.wine.domain ?: "–"
                }
                findViewById<TextView>(R.id.year).apply {
                    text = data.wine.year?.toString() ?: "–"
                    setTextColor(ContextCompat.getColor(itemView.context, robeColorId))
                }
                findViewById<ImageView>(R.id.robe).apply {
                    backgroundTintList = ContextCompat.getColorStateList(itemView.context, data.wine.robe?.getColor() ?: R.color.wine_robe_unknown)
                }
                findViewById<ImageView>(R.id.favorite).visibleIf(data.userWineInfo.favorite)
                // The placeholder is set first, so the row never keeps the previous item's image
                // and keeps the placeholder when no picture exists.
                findViewById<ImageView>(R.id.picture).also { imageView ->
                    imageView.setImageResource(R.drawable.ic_wine_picture_placeholder)
                    // Picture priority is the first bottle's picture, then the userWineInfo
                    // picture, then the wine's; for example, with no bottle picture but a wine
                    // picture, the wine's small image is loaded.
                    listOfNotNull(
                        data.bottles.firstOrNull()?.defaultPicture,
                        data.userWineInfo.defaultPicture,
                        data.wine.defaultPicture
                    ).firstOrNull()?.also { picture ->
                        val reference = FirebaseStorage.getInstance().getReference(picture.small)
                        val request = LoadRequestBuilder(imageView.context).apply {
                            data(reference)
                            target(imageView)
                        }.build()
                        // Kept so the next setData on this holder can dispose of it.
                        disposable = FireCoil.loader(imageView.context).execute(request)
                    }
                }
                // Replaced on every bind, so a tap reports the item currently shown in the row.
                setOnClickListener {
                    listener.onBottleSelected(data)
                }
            }
        }
    }
}
