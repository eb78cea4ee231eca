/*
 * Shows and edits one cellar, taken from a CellarInfo bundled into the launching intent, and sends
 * changes as an UpdateCellar through EditCellarPresenter. onCreate fills the fields with
 * showCellar, wires the buy-date picker and the plate camera button, and sets a form whose submit
 * runs validateForm. That method parses the buy date and calls presenter.editCellar; cellarEdited
 * refills the fields from the returned cellar. The camera flow goes from the permission check to
 * startCam and then onActivityResult, writing into a temporary pictureFile that is deleted on
 * replace, on delete and in onDestroy.
 */
package com.dalbeto.app.android.ui.cellar.edit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import coil.request.LoadRequestBuilder
import com.afollestad.vvalidator.form
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.utils.FileUtils
import com.dalbeto.app.android.ui.cellar.SignagePicturePresenter
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.utils.openDatePickerOnFocus
import com.dalbeto.app.android.ui.utils.DalbetoToast
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.inputTypeForBrand
import com.dalbeto.app.android.utils.setOptimizedPictureFile
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.operations.UpdateCellar
import com.dalbeto.app.common.presentation.cellars.edit.EditCellarPresenter
import dev.ahmedmourad.bundlizer.bundle
import dev.ahmedmourad.bundlizer.unbundle
import io.github.rosariopfernandes.firecoil.FireCoil
import java.io.File

class EditCellarActivity : BaseActivity(), EditCellarPresenter.View, SignagePicturePresenter.View {

    /**
     * Both presenters are attached in onCreate and detached in onDestroy, so their callbacks into
     * this view only arrive between those two calls.
     */
    private val presenter: EditCellarPresenter by PmwKoin.inject()
    private val uploadPicturePresenter: SignagePicturePresenter by PmwKoin.inject()

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var cellarName: TextInputLayout
    private lateinit var cellarBuyAtContainer: TextInputLayout
    private lateinit var cellarBuyAt: TextInputEditText
    private lateinit var saveCellarButton: MaterialButton
    private lateinit var loader: View
    /**
     * Set only from the intent extra in onCreate and read later by validateForm; when the extra is
     * missing the activity finishes before these are ever assigned.
     */
    private lateinit var cellarId: String
    private lateinit var mode: String
    /**
     * Holds the camera output for the current capture only; null when no capture is pending or
     * after the delete button.
     */
    private var pictureFile: File? = null

    private lateinit var platePictureContainer: ConstraintLayout
    private lateinit var serialNumber: TextInputLayout
    private lateinit var serialNumberInput: TextInputEditText
    private lateinit var idPlateButton: Button
    private lateinit var idPlateDeleteButton: ImageButton
    private lateinit var idPlatePicture: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_cellar)

        presenter.attachView(this@EditCellarActivity)
        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        uploadPicturePresenter.attachView(this@EditCellarActivity)

        header = findViewById(R.id.header)
        saveCellarButton = findViewById(R.id.saveCellarButton)
        cellarBuyAt = findViewById(R.id.cellarBuyAt)
        cellarBuyAtContainer = findViewById(R.id.cellarBuyAtContainer)
        cellarName = findViewById(R.id.cellarName)
        idPlateButton = findViewById(R.id.idPlateButton)
        idPlateDeleteButton = findViewById(R.id.idPlateDeleteButton)
        idPlatePicture = findViewById(R.id.idPlatePicture)
        loader = findViewById(R.id.loader)
        platePictureContainer = findViewById(R.id.platePictureContainer)
        serialNumber = findViewById(R.id.serialNumber)
        serialNumberInput = findViewById(R.id.serialNumberInput)


        header.onRightIconClicked { finish() }

        // finish() does not stop onCreate, so the return is what keeps the remaining setup from
        // running without cellarId and mode.
        intent.getBundleExtra(CELLAR_INFO_EXTRA)?.let {
            val cellarInfo = CellarInfo.serializer().unbundle(it)
            cellarId = cellarInfo.cellar.id
            mode = cellarInfo.cellar.temperatureMode
            showCellar(cellarInfo.cellar)
        } ?: run {
            finish()
            return
        }

        cellarBuyAt.openDatePickerOnFocus(cellarBuyAtContainer) { picker ->
            picker.show(
                this@EditCellarActivity.supportFragmentManager,
                FRAGMENT_BUY_AT_PICKER
            )
        }

        setupPlateForm()

        val required = getString(R.string.common_required)

        // All three fields must be non-empty; with real-time validation and disableSubmit the save
        // button stays disabled until they are, and a valid submit calls validateForm.
        form {
            inputLayout(R.id.cellarName) {
                isNotEmpty().description(required)
            }
            inputLayout(R.id.cellarBuyAtContainer) {
                isNotEmpty().description(required)
            }
            inputLayout(R.id.serialNumber) {
                isNotEmpty().description(required)
            }

            useRealTimeValidation(disableSubmit = true)

            submitWith(saveCellarButton) {
                validateForm()
            }
        }
    }


    override fun onDestroy() {
        // Removes the temporary capture before the presenters are detached.
        FileUtils.deleteFile(pictureFile)
        presenter.detachView()
        uploadPicturePresenter.detachView()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull makes an empty result array, as from a cancelled request, give null, so the
        // camera is not opened.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startCam()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE_CODE) {
            // The picture is read from pictureFile rather than from data, because startCam asked
            // the camera app to write to that file through EXTRA_OUTPUT.
            if (resultCode == Activity.RESULT_OK && pictureFile != null) {
                idPlatePicture.visibility = View.VISIBLE
                idPlateDeleteButton.visibility = View.VISIBLE
                idPlatePicture.setOptimizedPictureFile(pictureFile!!)
                idPlateButton.setText(R.string.cellar_add_confirm_serial_edit_photo)

            }
        }
    }

    /**
     * Refills every field from the cellar the presenter returned, including showing its stored
     * picture or hiding the thumbnail.
     */
    override fun cellarEdited(cellar: Cellar) {
        showCellar(cellar)
        DalbetoToast.make(this)
                .title(R.string.common_success)
                .description(R.string.cellar_edit_cellar_success_description)
                .show()
    }

    override fun cellarEditionFailed() {
        showError(R.string.alert_edit_cellar_failed)
    }

    /**
     * A finished signage upload triggers the same edit request as the save button.
     */
    override fun signageUploaded() {
        validateForm()
    }

    override fun signageUploadFailed(cellarId: String) {
        showError(R.string.alert_picture_upload_failed_description)
    }

    /**
     * The key is ignored: every loading request shows or hides the one shared loader.
     */
    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    /**
     * Returns the plate area to its "take photo" state and drops the shown bitmap.
     */
    private fun hidePictureThumbnail() {
        idPlateDeleteButton.visibility = View.GONE
        idPlatePicture.visibility = View.GONE
        idPlateButton.setText(R.string.cellar_add_confirm_serial_take_photo)
        idPlatePicture.setImageBitmap(null)
    }

    private fun showCellar(cellar: Cellar) {
        cellarName.editText?.setText(cellar.name)
        // A cellar without a buy date shows "-", which validateForm rejects because splitting it
        // on "/" gives one part.
        cellarBuyAt.setText(cellar.buyAtDateTime?.format(getString(R.string.common_date_format)) ?: "-")
        serialNumber.editText?.setText(cellar.serialNumber)
        serialNumberInput.inputTypeForBrand(cellar)

        // The small variant of the default picture is fetched from Firebase Storage through
        // FireCoil into the thumbnail; with no default picture the thumbnail is hidden instead.
        cellar.defaultPicture?.let { defaultPicture ->
            val reference = FirebaseStorage.getInstance().getReference(defaultPicture.small)
            val request = LoadRequestBuilder(idPlatePicture.context)
                    .data(reference)
                    .target(idPlatePicture)
                    .build()
            FireCoil.loader(idPlatePicture.context).execute(request)
        } ?: hidePictureThumbnail()
    }

    private fun startCam() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing happens if no app can handle the capture intent.
        if (intent.resolveActivity(packageManager) != null) {
            // The previous capture is deleted first, so at most one temporary file exists.
            pictureFile?.let { FileUtils.deleteFile(it) }
            pictureFile = FileUtils.createImageFile(this@EditCellarActivity)
            pictureFile?.let {
                // The camera app gets a content URI from FileProvider, with the authority taken
                // from a string resource, rather than a raw file path; the result comes back to
                // onActivityResult.
                val uri: Uri = FileProvider.getUriForFile(this@EditCellarActivity, getString(R.string.FILE_PROVIDER_PATH), it)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE_CODE)
            }
        }
    }

    /**
     * Public because it runs both from the form submit and from signageUploaded.
     */
    fun validateForm() {
        // The buy date field holds day/month/year
        val parts = cellarBuyAt.text.toString().split("/")
        // For example "-" splits into a single part, so the field gets an error and no request is
        // sent.
        if (parts.size < 3) {
            cellarBuyAtContainer.error = getString(R.string.common_required)
            return
        }
        // The parts are passed in reverse order because DateTime takes year, month and day, so
        // parts[2] is the year and parts[0] is the day.
        val date = DateTime(parts[2].toInt(), parts[1].toInt(), parts[0].toInt())

        // The date goes out in FORMAT1, not in the display format, and the temperature mode is
        // passed through unchanged from the intent.
        presenter.editCellar(cellarId, UpdateCellar(
                cellarName.editText?.text.toString(),
                date.toString(DateFormat.FORMAT1),
                mode,
                serialNumber.editText?.text.toString()
        ))
    }

    private fun setupPlateForm() {
        idPlateButton.setOnClickListener {
            // If the permission is missing, the camera opens only later from
            // onRequestPermissionsResult, once it has been granted.
            if (!hasPermissions(this@EditCellarActivity)) {
                ActivityCompat.requestPermissions(this@EditCellarActivity, PERMISSIONS_REQUIRED, PERMISSIONS_REQUEST_CODE)
            } else {
                startCam()
            }
        }

        idPlateDeleteButton.setOnClickListener {
            hidePictureThumbnail()
            // Clearing the reference keeps onActivityResult and onDestroy from using a deleted
            // file.
            FileUtils.deleteFile(pictureFile)
            pictureFile = null
        }

        // The plate picture area starts hidden and nothing in this class makes it visible again.
        platePictureContainer.visibility = View.GONE
    }

    companion object {

        const val FRAGMENT_BUY_AT_PICKER = "FRAGMENT_BUY_AT_PICKER"

        /**
         * Used by getStartIntent to store the bundled CellarInfo and by onCreate to read it back.
         */
        const val CELLAR_INFO_EXTRA = "CELLAR_INFO_EXTRA"
        /**
         * The request codes tell the camera result and the permission result apart from other
         * results this activity receives.
         */
        const val REQUEST_IMAGE_CAPTURE_CODE = 1
        private const val PERMISSIONS_REQUEST_CODE = 10

        private val PERMISSIONS_REQUIRED = arrayOf(
                Manifest.permission.CAMERA
        )

        /**
         * True only when every listed permission is granted; with the single CAMERA entry this is
         * just the camera check.
         */
        private fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Bundles the CellarInfo with its own serializer, the same serializer onCreate uses to
         * unbundle it.
         */
        fun getStartIntent(context: Context, cellarInfo: CellarInfo): Intent {
            val intent = Intent(context, EditCellarActivity::class.java)
            intent.putExtra(CELLAR_INFO_EXTRA, CellarInfo.serializer().bundle(cellarInfo))
            return intent
        }
    }
}
