/*
 * Shows the first picture from a list passed in by intent, loading its large image from Firebase
 * Storage into the screen's image view. Callers build the intent with getStartIntent, which
 * bundles the list; onCreate unbundles it with the same serializer and finishes if the extra is
 * missing, the list is empty or the load call returns null.
 */
package com.dalbeto.app.android.ui.wines.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import coil.request.LoadRequestBuilder
import com.google.firebase.storage.FirebaseStorage
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.common.domain.models.PictureObject
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.rosariopfernandes.firecoil.FireCoil
import kotlinx.serialization.Serializable

class ShowWinePictureActivity : BaseActivity() {

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var picture: ImageView

    /**
     * Wraps the list so it can be serialized as one object; bundling and unbundling must both use
     * this serializer.
     */
    @Serializable
    data class ListOfPictureObject(val items: List<PictureObject>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_show_wine_picture)

        header = findViewById(R.id.header)
        picture = findViewById(R.id.picture)

        header.onRightIconClicked {
            finish()
        }

        (intent.getBundleExtra(PICTURES_EXTRA))?.let {
            val bundle = Bundlizer.unbundle(ListOfPictureObject.serializer(), it)

            // Only the first picture is shown; any others are ignored.
            val firstPicture = bundle.items.firstOrNull()

            if (firstPicture == null) {
                finish()
                return
            }

            // The picture's large value is used as a storage reference path.
            FireCoil.loader(picture.context).execute(
                LoadRequestBuilder(picture.context)
                    .data(FirebaseStorage.getInstance().getReference(firstPicture.large))
                    .target(picture)
                    .build()
            ) ?: run {
                finish()
                return
            }
            // Skips the finish below, which runs only when the extra is absent.
            return
        }

        finish()
    }

    companion object {

        const val PICTURES_EXTRA = "PICTURES_EXTRA"

        fun getStartIntent(
            context: Context,
            pictures: List<PictureObject>
        ): Intent {
            return Intent(context, ShowWinePictureActivity::class.java)
                .putExtra(
                    PICTURES_EXTRA,
                    Bundlizer.bundle(ListOfPictureObject.serializer(), ListOfPictureObject(pictures))
                )
        }
    }

}
