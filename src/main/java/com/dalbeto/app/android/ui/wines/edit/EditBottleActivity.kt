/*
 * Edits a single bottle passed in through the start intent: its size, buying price, real price and
 * comment, plus an optional new photo. onCreate unbundles the bottle and showBottle pre-fills the
 * inputs. Saving either uploads the pending photo through picturePresenter first, whose
 * pictureUploaded callback then runs validateForm, or calls validateForm directly. validateForm
 * converts the prices to cents and sends an UpdateBottle to the edit presenter, and bottleEdited
 * closes the screen. The untransmitted photo file in pictureFile is deleted whenever it is
 * replaced, removed, uploaded, or the activity is destroyed.
 */
package com.dalbeto.app.android.ui.wines.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.utils.FileUtils
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.centilitersStringValue
import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.android.utils.tryOnly
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.BottleSize
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.operations.UpdateBottle
import com.dalbeto.app.common.presentation.bottle.details.EditBottleDetailsPresenter

import dev.ahmedmourad.bundlizer.Bundlizer

import io.github.aakira.napier.Napier

import java.io.File

import kotlin.math.roundToInt

class EditBottleActivity : BaseActivity(), EditBottleDetailsPresenter.View, BottlePicturePresenter.View {

    // Presenters are resolved from the Koin container on first use
    private val presenter: EditBottleDetailsPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(EditBottleDetailsPresenter::class) as EditBottleDetailsPresenter?
            ?: throw Exception("Binding does not exists for type : ${EditBottleDetailsPresenter::class}")
    }
    private val picturePresenter: BottlePicturePresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(BottlePicturePresenter::class) as BottlePicturePresenter?
            ?: throw Exception("Binding does not exists for type : ${BottlePicturePresenter::class}")
    }

    /**
     * Set in onCreate from the intent extra and read later by showBottle, validateForm and the
     * upload retry; when the extra is missing the activity finishes without setting it.
     */
    private lateinit var userBottle: UserBottle

    /**
     * The size stepper holds an index into this array, not a volume; validateForm maps the index
     * back with sizes[size.value].volume.
     */
    private val sizes: Array<BottleSize> = BottleSize.values()

    //region views
    private lateinit var bottlePicture: ImageView
    private lateinit var bottlePictureButton: Button
    private lateinit var bottlePictureContainer: ConstraintLayout
    private lateinit var bottlePictureDeleteButton: ImageButton
    internal lateinit var buyingPrice: TextInputLayout
    private lateinit var comment: TextInputLayout
    private lateinit var header: SimpleDalbetoHeader
    private lateinit var loader: View
    /**
     * Local photo taken but not yet uploaded, or null when none is pending; each path that drops
     * it also deletes the file on disk, so at most one such file is kept.
     */
    private var pictureFile: Uri? = null
    internal lateinit var realPrice: TextInputLayout
    private lateinit var saveButton: MaterialButton
    private lateinit var size: AddSubstractInputText
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_bottle)

        // Both presenters are attached before the bottle is shown, so their callbacks can reach
        // this view from the first request on.
        presenter.attachView(this)
        picturePresenter.attachView(this)

        bottlePictureContainer = findViewById(R.id.bottlePictureContainer)
        bottlePictureButton = findViewById(R.id.bottlePictureButton)
        bottlePictureDeleteButton = findViewById(R.id.bottlePictureDeleteButton)
        bottlePicture = findViewById(R.id.bottlePicture)
        header = findViewById(R.id.header)
        loader = findViewById(R.id.loader)
        saveButton = findViewById(R.id.saveButton)
        comment = findViewById(R.id.comment)
        buyingPrice = findViewById(R.id.buyingPrice)
        realPrice = findViewById(R.id.realPrice)
        size = findViewById(R.id.size)

        // Without any camera the photo controls are hidden, so pictureFile stays null and saving
        // goes straight to validateForm.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            bottlePictureContainer.visibility = View.GONE
        }

        bottlePictureButton.setOnClickListener {
            startActivityForResult(TakeBottlePictureActivity.getIntent(this), TAKE_PICTURE_CODE)
        }

        // Returns the screen to its no-photo state and deletes the pending file, so a later save
        // skips the upload.
        bottlePictureDeleteButton.setOnClickListener {
            bottlePictureDeleteButton.visibility = View.GONE
            bottlePicture.visibility = View.GONE
            pictureFile?.path?.let { FileUtils.deleteFile(File(it)) }
            pictureFile = null
            bottlePictureButton.setText(R.string.cellar_add_confirm_serial_take_photo)
            bottlePicture.setImageBitmap(null)
        }

        header.onRightIconClicked {
            finish()
        }

        // The bundle is decoded with the same serializer getStartIntent encodes with; without the
        // extra there is nothing to edit and the activity closes.
        intent.getBundleExtra(BOTTLE_EXTRA)?.let {
            val bottle: UserBottle = Bundlizer.unbundle(UserBottle.serializer(), it)
            userBottle = bottle
            showBottle(bottle)
        } ?: finish()
    }

    override fun onDestroy() {
        // A photo that was never uploaded is deleted here so it does not stay on disk after the
        // screen is gone.
        pictureFile?.path?.let { FileUtils.deleteFile(File(it)) }
        pictureFile = null
        presenter.detachView()
        picturePresenter.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the photo request that carries data is used; any other
        // result keeps the current photo.
        if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PICTURE_CODE && data != null) {
            val temporaryFile: Uri? = data.getParcelableExtra("RESULT_URI")
            if (temporaryFile != null) {
                // The previous pending photo is deleted before the new one replaces it.
                pictureFile?.path?.let { FileUtils.deleteFile(File(it)) }
                pictureFile = temporaryFile
                bottlePicture.visibility = View.VISIBLE
                bottlePicture.setImageURI(temporaryFile)
            }
        }
    }

    override fun bottleEdited(bottle: Bottle) {
        finish()
    }

    override fun editBottleFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * Once uploaded, the local copy is no longer needed; the rest of the form is then submitted,
     * so the bottle update always follows a successful photo upload.
     */
    override fun pictureUploaded() {
        pictureFile?.path?.let { FileUtils.deleteFile(File(it)) }
        pictureFile = null
        validateForm()
    }

    /**
     * Retry re-sends the same pending file; Cancel keeps pictureFile so the user can press save
     * again. The dialog cannot be dismissed by tapping outside, which forces a choice.
     */
    override fun pictureUploadFailed(cellarId: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.alert_picture_upload_failed_title)
            .setMessage(R.string.alert_picture_upload_failed_description)
            .setPositiveButton(R.string.common_retry) { dialog, _ ->
                dialog.dismiss()
                pictureFile?.let { file ->
                    val pictureFiles = userBottle.bottle.pictures
                    // The third argument is the count of pictures the bottle already has, or 0
                    // when its list is null.
                    picturePresenter.uploadPicture(
                        userBottle.bottle.id,
                        file,
                        pictureFiles?.size ?: 0
                    )
                }
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    private fun showBottle(userBottle: UserBottle) {
        Napier.d(userBottle.toString())
        // Labels are built once in array order, so the formatter and validator can both work on
        // plain indices.
        val sizeFormatted = sizes.map { it.centilitersStringValue(this) }
        size.setValueFormatter { sizeFormatted[it] }
        size.setValueValidator { it in sizes.indices }
        // Selects the entry whose volume equals the bottle's size, or BOUTEILLE when the bottle
        // has no size; indexOfFirst yields -1 if no volume matches.
        size.setValue(sizes.indexOfFirst { size ->
            userBottle.bottle.size?.let { bottleSize -> size.volume == bottleSize } ?: (size == BottleSize.BOUTEILLE)
        })

        // Prices are held in integer cents and shown in units, e.g. 1250 displays as "12.5"; a
        // null price shows an empty field.
        buyingPrice.editText?.setText(userBottle.bottle.buyingPrice?.let { (it / 100F).toString() } ?: "")

        realPrice.editText?.setText(userBottle.bottle.realPrice?.let { (it / 100F).toString() } ?: "")

        comment.editText?.setText(userBottle.bottle.comment)

        // With a pending photo the update is deferred until pictureUploaded; without one the form
        // is sent immediately.
        saveButton.setOnClickListener {
            val file = pictureFile
            if (file != null) {
                val pictureFiles = userBottle.bottle.pictures
                picturePresenter.uploadPicture(userBottle.bottle.id, file, pictureFiles?.size ?: 0)
            } else {
                validateForm()
            }
        }
    }

    private fun validateForm() {
        val commentText: String = comment.editText?.text.toString()
        var buyingPriceInt: Int? = null
        var realPriceInt: Int? = null
        // tryOnly keeps a price null when the field is empty or not a number; otherwise "12.5"
        // becomes 1250 cents, the reverse of showBottle.
        tryOnly {
            buyingPriceInt = (buyingPrice.editText?.text.toString().toFloat() * 100f).roundToInt()
        }
        tryOnly {
            realPriceInt = (realPrice.editText?.text.toString().toFloat() * 100f).roundToInt()
        }

        presenter.updateBottle(
            userBottle.bottle.cellarId,
            userBottle.bottle.id,
            UpdateBottle(
                takeFirstIf(commentText.isEmpty(), null, commentText),
                buyingPriceInt,
                realPriceInt,
                sizes[size.value].volume
            )
        )
    }

    companion object {

        const val BOTTLE_EXTRA = "BOTTLE_EXTRA"
        /**
         * Request code that onActivityResult matches to recognise the photo result.
         */
        const val TAKE_PICTURE_CODE = 164

        /**
         * Bundles the bottle under BOTTLE_EXTRA with the serializer that onCreate uses to decode
         * it.
         */
        fun getStartIntent(context: Context, bottle: UserBottle): Intent =
            Intent(context, EditBottleActivity::class.java)
                .putExtra(BOTTLE_EXTRA, Bundlizer.bundle(UserBottle.serializer(), bottle))
    }
}
