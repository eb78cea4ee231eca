/*
 * Binds Cellar items to list_item_cellar_reference rows for picking a cellar reference. Each row
 * shows the cellar name, a picture fetched from Firebase Storage through FireCoil or a
 * placeholder, and two tag icons driven by the cellar's flags. A tap hands the bound cellar to the
 * Listener given to the constructor.
 */
package com.dalbeto.app.android.ui.cellar.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import coil.request.LoadRequestBuilder

import com.google.firebase.storage.FirebaseStorage
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseAdapter
import com.dalbeto.app.android.ui.utils.adapter.DalbetoBaseViewHolder
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.domain.models.Cellar

import io.github.rosariopfernandes.firecoil.FireCoil

class CellarReferenceAdapter(private val listener: Listener): DalbetoBaseAdapter<Cellar, CellarReferenceAdapter.CellarReferenceViewHolder>() {

    interface Listener {
        fun onCellarReferenceClicked(cellarReference: Cellar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellarReferenceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_cellar_reference, parent, false)
        return CellarReferenceViewHolder(view)
    }

    inner class CellarReferenceViewHolder(itemView: View) : DalbetoBaseViewHolder<Cellar>(itemView) {

        /**
         * Runs on each bind, so the four views are looked up again every time a row is bound.
         */
        override fun setData(data: Cellar, position: Int) {
            val nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
            val imageView = itemView.findViewById<ImageView>(R.id.imageView)
            val ecellarTag = itemView.findViewById<ImageView>(R.id.ecellarTag)
            val tuyaTag = itemView.findViewById<ImageView>(R.id.tuyaTag)

            nameTextView.text = data.name

            // Copied to a local so that the null check smart-casts it.
            val defaultPicture = data.defaultPicture
            if (defaultPicture != null) {
                val storage = FirebaseStorage.getInstance()
                // The medium field is used as the storage path of the picture.
                val imageReference = storage.getReference(defaultPicture.medium)

                val builder = LoadRequestBuilder(imageView.context).data(imageReference).target(imageView)
                // Hardware bitmaps are turned off for this request.
                builder.allowHardware(false)
                val request = builder.build()
                // If execute yields null, the placeholder is shown instead.
                FireCoil.loader(imageView.context).execute(request)
                    ?: imageView.setImageResource(R.drawable.cellar_picture_placeholder)
            } else {
                imageView.setImageResource(R.drawable.cellar_picture_placeholder)
            }

            ecellarTag.visibleIf(data.isECellar)
            tuyaTag.visibleIf(data.isTuyaConnected)
            // Replaced on every bind so a click reports the cellar shown now, not one from an
            // earlier binding.
            itemView.setOnClickListener {
                listener.onCellarReferenceClicked(data)
            }
        }
    }
}
