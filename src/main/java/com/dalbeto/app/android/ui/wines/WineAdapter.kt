/*
 * Binds each user wine into a recycled list row. A row shows text fields with dash fallbacks, a
 * colour taken from the robe, a favourite marker, the bottle count and a picture loaded from
 * Firebase Storage through FireCoil. Each view holder keeps the handle of its last image request,
 * so the next bind can cancel it before the row shows another wine. Row clicks go to the Listener
 * given at construction.
 */
package com.dalbeto.app.android.ui.wines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.dalbeto.app.common.domain.models.UserWine
import io.github.rosariopfernandes.firecoil.FireCoil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WineAdapter(private val listener: Listener) :
    DalbetoBaseAdapter<UserWine, WineAdapter.WineViewHolder>() {

    interface Listener {
        fun onWineSelected(userWine: UserWine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WineViewHolder {
        return WineViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_wine, parent, false)
        )
    }

    inner class WineViewHolder(itemView: View) : DalbetoBaseViewHolder<UserWine>(itemView) {
        /**
         * Handle of the image request last started for this row; it stays null until a picture has
         * been requested.
         */
        var disposable: RequestDisposable? = null

        override fun setData(data: UserWine, position: Int) {

            // A recycled row may still have a load running for its previous wine. Disposing it and
            // restoring the placeholder keeps that old image from landing on the new item.
            disposable?.run {
                if (!isDisposed) {
                    dispose()
                    itemView.findViewById<ImageView>(R.id.picture).setImageResource(R.drawable.ic_wine_picture_placeholder)
                }
            }

            itemView.apply {
                val designation = findViewById<TextView>(R.id.designation)
                val name = findViewById<TextView>(R.id.name)
                val year = findViewById<TextView>(R.id.year)
                val robe = findViewById<ImageView>(R.id.robe)
                val favorite = findViewById<ImageView>(R.id.favorite)
                val picture = findViewById<ImageView>(R.id.picture)
                val bottleStockCount = findViewById<TextView>(R.id.bottleStockCount)

                // This colour resource is used for both the year text and the robe tint; a wine
                // with no robe gets the unknown-robe colour.
                val robeColor = data.wine.robe?.let {
                    it.getColor()
                } ?: R.color.wine_robe_unknown

                // The designation falls back from its name to the raw designation id, then to an
                // en dash. An empty domain also shows the dash, whereas an empty designation name
                // is shown as it is.
                designation.text = data.designation?.name ?: data.wine.designationId ?: "\u2013"
                name.text = data.wine.domain?.takeIf { it.isNotEmpty() } ?: "\u2013"
                year.text = data.wine.year?.toString() ?: "\u2013"

                year.setTextColor(ContextCompat.getColor(context, robeColor))
                robe.backgroundTintList = ContextCompat.getColorStateList(context, robeColor)

                favorite.visibleIf(data.userWineInfo.favorite)

                bottleStockCount.text = data.bottles.size.toString()

                picture.setImageResource(R.drawable.ic_wine_picture_placeholder)

                // The user's own default picture is preferred over the wine's. If neither is set,
                // pic is null and the placeholder stays.
                val pic = listOfNotNull(
                    data.userWineInfo.defaultPicture,
                    data.wine.defaultPicture
                ).firstOrNull()

                pic?.let {
                    // The request loads the small variant's storage path. The returned disposable
                    // is stored on the holder so that a later bind can cancel it.
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        val reference = FirebaseStorage.getInstance().getReference(it.small)
                        val request = LoadRequestBuilder(picture.context)
                            .data(reference)
                            .target(picture)
                            .build()
                        disposable = FireCoil.loader(picture.context).execute(request)
                    }
                } ?: run {
                    picture.setImageResource(R.drawable.ic_wine_picture_placeholder)
                }

                // The listener is set again on every bind, so a click reports the wine currently
                // shown and not one from an earlier bind.
                setOnClickListener {
                    listener.onWineSelected(data)
                }
            }
        }
    }
}
