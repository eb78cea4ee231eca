/*
 * Custom header view that shows one user wine and, optionally, one of its bottles. The layout is
 * inflated once when the view is built. Each call to with looks up the child views, fills the
 * title, name, domain, year and favorite marker, and loads a single picture. setOnPictureClicked
 * only stores a callback; the click listener set in with reads that field when tapped, so the
 * callback can be set before or after with.
 */
package com.dalbeto.app.android.ui.wines.details.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.LoadRequestBuilder
import coil.transform.RoundedCornersTransformation
import com.google.firebase.storage.FirebaseStorage
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.PictureObject
import com.dalbeto.app.common.domain.models.UserWine
import io.github.aakira.napier.Napier
import io.github.rosariopfernandes.firecoil.FireCoil

class WineDetail(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Does nothing by default, so taps before a callback is set are ignored.
     */
    private var onPictureClicked: () -> Unit = {}

    init {
        inflate(context, R.layout.wine_detail_header, this)
    }

    fun with(userWine: UserWine, bottle: Bottle?) {
        val wine = userWine.wine

        Napier.e(userWine.toString())


        val title: TextView = findViewById(R.id.designation)
        val name: TextView = findViewById(R.id.name)
        val domain: TextView = findViewById(R.id.domain)
        val year: TextView = findViewById(R.id.year)

        val picture: ImageView = findViewById(R.id.picture)

        val favorite: ImageView = findViewById(R.id.favorite)

        // Uses the designation's name, then the wine's designation id, then an en dash when both
        // are null.
        title.text = userWine.designation?.name ?: wine.designationId ?: "\u2013"

        // Each optional line is hidden when its value is null.
        name.visibleIf(wine.name != null)
        name.text =  wine.name ?: ""

        domain.visibleIf(wine.domain != null)
        domain.text = wine.domain

        year.visibleIf(wine.year != null)
        year.text = wine.year?.toString() ?: ""

        favorite.visibleIf(userWine.userWineInfo.favorite)

        // Bottle picture first, then the user's wine picture, then the wine's own
        val pictureObject: PictureObject? = listOf(
            bottle?.defaultPicture,
            userWine.userWineInfo.defaultPicture,
            userWine.wine.defaultPicture
        ).filterNotNull().firstOrNull()

        // A found picture is loaded from storage by its small path through FireCoil; with no
        // picture, the placeholder drawable loads through plain Coil.
        pictureObject?.let {
            val reference = FirebaseStorage.getInstance().getReference(it.small)
            val builder = LoadRequestBuilder(picture.context).data(reference).target(picture)
            // The largest radius on all four corners rounds them as far as possible, so a square
            // image comes out as a circle.
            builder.transformations(RoundedCornersTransformation(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE))
            FireCoil.loader(picture.context).execute(builder.build())
        } ?: run {
            val builder = LoadRequestBuilder(picture.context).data(R.drawable.ic_wine_picture_placeholder).target(picture)
            builder.transformations(RoundedCornersTransformation(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE))
            Coil.imageLoader(picture.context).execute(builder.build())
        }

        picture.setOnClickListener {
            onPictureClicked()
        }
    }

    fun setOnPictureClicked(exec: () -> Unit) {
        onPictureClicked = exec
    }
}
