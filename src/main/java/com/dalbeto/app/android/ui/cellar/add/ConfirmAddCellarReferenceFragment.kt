/*
 * Confirms a chosen cellar reference and turns it into a new cellar, shown as a bottom sheet. The
 * reference arrives serialized in the fragment arguments and is displayed with its picture, its
 * temperature modes and, when needed, a serial number field. A validated form then sends a
 * CreateCellar to the presenter. An optional identification plate photo, taken in a separate
 * activity, is kept as a Uri; once the presenter reports the cellar as created, the signage
 * presenter uploads that photo, and success or skipping leads to the main activity. Both
 * presenters are attached in onCreateView and detached in onDestroyView, which also deletes any
 * leftover photo file.
 */
package com.dalbeto.app.android.ui.cellar.add

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.form
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.utils.FileUtils
import com.dalbeto.app.android.ui.cellar.SignagePicturePresenter
import com.dalbeto.app.android.ui.cellar.edit.TemperatureModeAdapter
import com.dalbeto.app.android.ui.core.BaseBottomSheetFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.openDatePickerOnFocus
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.utils.inputTypeForBrand
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.presentation.cellars.add.ConfirmAddCellarReferencePresenter
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.rosariopfernandes.firecoil.load
import java.io.File

/**
 * Acts as the view for both presenters and as the mode list listener, so their results come back
 * through the override methods below.
 */
class ConfirmAddCellarReferenceFragment :
    BaseBottomSheetFragment(),
    TemperatureModeAdapter.Listener,
    ConfirmAddCellarReferencePresenter.View,
    SignagePicturePresenter.View {

    private val presenter: ConfirmAddCellarReferencePresenter by PmwKoin.inject()
    private val signagePresenter: SignagePicturePresenter by PmwKoin.inject()
    /**
     * Receives this fragment as its listener, so a mode picked in the list reaches selectZone and
     * updates selectedMode.
     */
    private val modesAdapter = TemperatureModeAdapter(this)

    private lateinit var reference: Cellar
    private lateinit var cellarBuyAt: TextInputEditText
    private lateinit var cellarBuyAtContainer: TextInputLayout
    private lateinit var cellarName: TextInputLayout
    private lateinit var cellarPicture: ImageView
    private lateinit var createCellarButton: Button
    private lateinit var idPlateButton: Button
    private lateinit var idPlateDeleteButton: ImageButton
    private lateinit var idPlatePicture: ImageView
    private lateinit var loader: View
    private lateinit var modes: RecyclerView
    private lateinit var platePictureContainer: ConstraintLayout
    private lateinit var platePictureTitle: TextView
    private lateinit var serialNumber: TextInputLayout
    private lateinit var serialNumberInput: TextInputEditText
    private lateinit var serialNumberTitle: TextView

    /**
     * Holds the Uri of the plate photo, or null when there is none. Its file is deleted by the
     * delete button and in onDestroyView, and cellarCreated checks it to decide whether an upload
     * is needed.
     */
    private var pictureFile: Uri? = null
    /**
     * "unknown" serves as the no-choice value: showSelectedReference compares against it, and it
     * is sent as the temperature mode when nothing else is set.
     */
    private var selectedMode: String = "unknown"

    companion object {

        const val CELLAR_REFERENCE_EXTRA = "CELLAR_REFERENCE_EXTRA"

        const val FRAGMENT_BUY_AT_PICKER = "FRAGMENT_BUY_AT_PICKER"

        const val TAKE_SIGNAGE_PICTURE_CODE = 17439

        /**
         * Builds the fragment with the reference stored under CELLAR_REFERENCE_EXTRA.
         * onViewCreated reads it back with the same Cellar.serializer(), so both sides must keep
         * the same key and serializer.
         */
        fun newInstance(cellarReference: Cellar): ConfirmAddCellarReferenceFragment =
            ConfirmAddCellarReferenceFragment().apply {
                arguments = Bundle().apply {
                    putBundle(
                        CELLAR_REFERENCE_EXTRA,
                        Bundlizer.bundle(Cellar.serializer(), cellarReference)
                    )
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaching here and detaching in onDestroyView ties presenter callbacks to the lifetime
        // of the inflated view, which the lateinit view fields depend on.
        presenter.attachView(this)
        signagePresenter.attachView(this)
        return inflater.inflate(R.layout.fragment_confirm_add_cellar_reference, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        cellarBuyAt = view.findViewById(R.id.cellarBuyAt)
        cellarBuyAtContainer = view.findViewById(R.id.cellarBuyAtContainer)
        cellarName = view.findViewById(R.id.cellarName)
        cellarPicture = view.findViewById(R.id.cellarPicture)
        createCellarButton = view.findViewById(R.id.createCellarButton)
        idPlateButton = view.findViewById(R.id.idPlateButton)
        idPlateDeleteButton = view.findViewById(R.id.idPlateDeleteButton)
        idPlatePicture = view.findViewById(R.id.idPlatePicture)
        loader = view.findViewById(R.id.loader)
        modes = view.findViewById(R.id.modes)
        platePictureContainer = view.findViewById(R.id.platePictureContainer)
        platePictureTitle = view.findViewById(R.id.platePictureTitle)
        serialNumber = view.findViewById(R.id.serialNumber)
        serialNumberInput = view.findViewById(R.id.serialNumberInput)
        serialNumberTitle = view.findViewById(R.id.serialNumberTitle)

        // Without a reference to confirm, leave the screen
        reference = arguments?.getBundle(CELLAR_REFERENCE_EXTRA)?.let { bundle ->
            Bundlizer.unbundle(Cellar.serializer(), bundle)
        } ?: findNavController().popBackStack().run { return }

        // Needs the view fields bound and reference set first. It fills the mode adapter before
        // the adapter is attached to the RecyclerView below.
        showSelectedReference(reference)

        modes.layoutManager = LinearLayoutManager(requireActivity())
        modes.adapter = modesAdapter

        // With no camera on the device, the plate photo section is hidden, so the capture button
        // cannot be reached.
        if (!requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            platePictureContainer.visibility = View.GONE
        }

        // The serial number keyboard type depends on the reference being confirmed.
        serialNumberInput.inputTypeForBrand(reference)

        try {
            // The picker is shown through the activity's fragment manager, tagged
            // FRAGMENT_BUY_AT_PICKER, when the buy date field gains focus.
            cellarBuyAt.openDatePickerOnFocus(cellarBuyAtContainer) {
                it.show(requireActivity().supportFragmentManager, FRAGMENT_BUY_AT_PICKER)
            }
        } catch (e: Exception) {
        }

        // The captured photo comes back through onActivityResult, matched by
        // TAKE_SIGNAGE_PICTURE_CODE.
        idPlateButton.setOnClickListener {
            startActivityForResult(
                TakePictureSignageActivity.getIntent(requireActivity()),
                TAKE_SIGNAGE_PICTURE_CODE
            )
        }

        // Deletes the local photo file and clears pictureFile, so a later cellarCreated skips the
        // upload. It also restores the take-photo label on the button.
        idPlateDeleteButton.setOnClickListener {
            idPlateDeleteButton.visibility = View.GONE
            idPlatePicture.visibility = View.GONE
            pictureFile?.path?.let { FileUtils.deleteFile(File(it)) }
            pictureFile = null
            idPlateButton.setText(R.string.cellar_add_confirm_serial_take_photo)
            idPlatePicture.setImageBitmap(null)
        }

        val error = getString(R.string.common_required)

        // Name and buy date are always required. Real-time validation with disableSubmit keeps the
        // create button disabled until every active rule passes.
        form {
            inputLayout(R.id.cellarName) {
                isNotEmpty().description(error)
            }
            inputLayout(R.id.cellarBuyAtContainer) {
                isNotEmpty().description(error)
            }
            inputLayout(R.id.serialNumber) {
                // The serial number is only asked for when the reference does not provide it
                conditional({ !(reference.isConnected && reference.hasSerialNumber()) }) {
                    isNotEmpty().description(error)
                }
            }
            useRealTimeValidation(disableSubmit = true)
            // Null field texts become empty strings. The temperature mode is whatever selectedMode
            // holds at submit time.
            submitWith(createCellarButton) {
                presenter.createCellar(
                    CreateCellar(
                        cellarReferenceId = reference.id,
                        name = cellarName.editText?.text?.toString().orEmpty(),
                        buyAt = cellarBuyAt.text?.toString().orEmpty(),
                        serialNumber = serialNumberInput.text?.toString().orEmpty(),
                        temperatureMode = selectedMode
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The photo is accepted only when all three checks pass and the extra "RESULT_URI" holds a
        // Uri. Otherwise the current photo state stays unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == TAKE_SIGNAGE_PICTURE_CODE && data != null) {
            data.getParcelableExtra<Uri>("RESULT_URI")?.let { uri ->
                pictureFile = uri
                idPlateDeleteButton.visibility = View.VISIBLE
                idPlatePicture.visibility = View.VISIBLE
                idPlatePicture.setImageURI(uri)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // On show, the sheet is forced fully expanded and cannot be dragged or hidden. A touch
        // outside the sheet does not cancel it.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val bottomSheet =
                    findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
                dialog?.setCanceledOnTouchOutside(false)
                bottomSheet?.let {
                    BottomSheetBehavior.from(it).apply {
                        skipCollapsed = true
                        isHideable = false
                        isDraggable = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            // Resizes the window for the soft keyboard, so the form fields stay visible while
            // typing.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onDestroyView() {
        // Removes the temporary photo file whenever the view goes away, whether or not it was
        // uploaded.
        pictureFile?.path?.let { FileUtils.deleteFile(File(it)) }
        pictureFile = null
        presenter.detachView()
        signagePresenter.detachView()
        super.onDestroyView()
    }

    override fun cellarCreated(cellar: Cellar) {
        // With a photo, navigation waits for signageUploaded or signageUploadFailed. Without one,
        // it goes straight to the main screen.
        pictureFile?.also {
            signagePresenter.uploadSignagePicture(cellar.id, it)
        } ?: startMain()
    }

    override fun cellarCreationFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun selectZone(zone: TemperatureModeAdapter.TemperatureMode) {
        selectedMode = zone.mode
    }

    override fun signageUploaded() {
        startMain()
    }

    override fun signageUploadFailed(cellarId: String) {

        // The dialog cannot be cancelled, so the user must choose retry or skip. Retry reuses
        // pictureFile for the same cellar id; if it is null by then, nothing happens.
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.alert_picture_upload_failed_title)
            .setMessage(R.string.alert_picture_upload_failed_description)
            .setPositiveButton(R.string.common_retry) { dialog, _ ->
                dialog.dismiss()
                pictureFile?.run {
                    signagePresenter.uploadSignagePicture(cellarId, this)
                }
            }
            .setNegativeButton(R.string.common_skip) { dialog, _ ->
                dialog.dismiss();
                startMain()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * While loading, the create button is hidden and the sheet cannot be dismissed. Both are
     * restored when show is false.
     */
    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
        loader.visibleIf(show)
        isCancelable = !show
        createCellarButton.visibleIf(!show)
    }

    /**
     * Finishing the host activity ends the whole add flow instead of returning to it.
     */
    private fun startMain() {
        startActivity(MainActivity.getIntent(requireActivity()))
        requireActivity().finish()
    }

    private fun hideReferencePreview() {
        platePictureTitle.visibility = View.GONE
        platePictureContainer.visibility = View.GONE
    }

    private fun showSelectedReference(cellar: Cellar) {
        val modes = cellar.distinctAvailableZoneTemperature
        // Priority runs from the reference's own mode, to an earlier selection, to the first
        // available mode, to "unknown". For example, with both values "unknown" and modes [a, b],
        // a is picked and highlighted.
        val mode = when {
            "unknown" != cellar.temperatureMode -> cellar.temperatureMode
            "unknown" != selectedMode -> selectedMode
            modes.isNotEmpty() -> modes.first().mode
            else -> "unknown"
        }
        selectedMode = mode
        modesAdapter.setItems(modes, mode)

        // The placeholder is used when defaultPicture or its medium path is null, or when the load
        // call yields null.
        val picture = cellar.defaultPicture != null && cellar.defaultPicture?.medium?.let {
            cellarPicture.load(FirebaseStorage.getInstance().getReference(it))
        } != null

        if (!picture) {
            cellarPicture.setImageResource(R.drawable.cellar_picture_placeholder)
        }

        // Matches the form's conditional rule: a connected reference that already has a serial
        // number needs no serial input.
        if (cellar.isConnected && cellar.hasSerialNumber()) {
            serialNumberTitle.visibility = View.GONE
            serialNumber.visibility = View.GONE
        }

        val signagePictures = cellar.signagePictures

        // A reference that already has signage pictures hides the plate photo title and section.
        if (!signagePictures.isNullOrEmpty()) {
            hideReferencePreview()
        }
    }
}
