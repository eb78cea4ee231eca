/*
 * Runs the camera screen used to add a bottle. Each resume clears any shown photo, asks the
 * presenter to prepare a new request and builds a fresh camera wrapper. The presenter answers
 * through readyForScan with a request id and the user, which sets scan mode, starts the camera or
 * asks for permission. A captured photo is always uploaded with that id and, in scan mode, is also
 * compressed and sent for scanning. The presenter then reports back through the View callbacks,
 * which either poll again, open the creation screen or show a failure popup. createWineRequestId,
 * withVivino and scanJob are the state shared across these steps.
 */
package com.dalbeto.app.android.ui.wines.add

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.account.premium.DiscoverPremiumActivity
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.search.SearchWineActivity
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.header.DalbetoHeader
import com.dalbeto.app.android.domain.utils.FileUtils
import com.dalbeto.app.android.utils.ViewWithCamera
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class ScanBottleFragment : BaseFragment(), ScanBottleLocalPresenter.View {

    companion object{
        /**
         * Only the camera permission is checked and requested.
         */
        private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

        /**
         * Returns false at the first permission that is not granted, and true only when every
         * entry in PERMISSIONS_REQUIRED is granted.
         */
        fun hasPermissions(context: Context) : Boolean{
            for (permission in PERMISSIONS_REQUIRED){
                if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
                    return false
                }
            }
            return true
        }
    }

    /**
     * Runs on return from the app settings screen. If the camera is now allowed, the scan request
     * is prepared again so readyForScan can start the camera. Otherwise the permission popup is
     * shown again.
     */
    private val resultSettings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (hasPermissions(requireActivity())) {
            prepareAddWineRequest()
        } else {
            showAlertCameraPermissionPopup()
        }
    }

    /**
     * The returned map is ignored and the permission is re-checked instead. A refusal sends the
     * user straight to manual creation.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){ permissions ->
        if (hasPermissions(requireActivity())) {
            prepareAddWineRequest()
        } else {
            startManualCreation()
        }
    }

    private lateinit var header: DalbetoHeader
    private lateinit var addManuallyButton: Button
    private lateinit var vivinoContainer: LinearLayout
    private lateinit var freeModeTitle: TextView
    private lateinit var loader: View
    private lateinit var previewView: PreviewView
    private lateinit var previewResult: ImageView
    private lateinit var takePictureButton: Button

    // Resolved from the injection container on first access
    private val presenter: ScanBottleLocalPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ScanBottleLocalPresenter::class) as ScanBottleLocalPresenter?
            ?: throw Exception("Binding does not exists for type : ${ScanBottleLocalPresenter::class}")
    }

    /**
     * Rebuilt by setupCamera on every resume. The capture listener set in clearPreviewResult reads
     * this field at click time, so it always uses the current instance.
     */
    private lateinit var viewWithCamera: ViewWithCamera
    /**
     * Set only in readyForScan. Until then startManualCreation clears the pending creation but
     * does not navigate.
     */
    private lateinit var createWineRequestId: String
    /**
     * Makes readyForScan ask for the camera at most once per fragment instance. Later resumes
     * without the permission do nothing there.
     */
    private var alreadyAskCameraPermission = false
    private var scanJob: Job? = null
    /**
     * When true, a captured photo is also sent for scanning. When false, the photo is only
     * uploaded and a successful upload leads straight to manual creation.
     */
    private var withVivino = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_scan_bottle,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        header = view.findViewById(R.id.header)
        addManuallyButton = view.findViewById(R.id.addManuallyButton)
        vivinoContainer = view.findViewById(R.id.vivinoContainer)
        freeModeTitle = view.findViewById(R.id.freeModeTitle)
        loader = view.findViewById(R.id.loader)
        previewView = view.findViewById(R.id.previewView)
        previewResult = view.findViewById(R.id.previewResult)
        takePictureButton = view.findViewById(R.id.takePictureButton)
        // Drops the pending creation before leaving the screen.
        header.onRightIconClicked {
            presenter.clearCreateWine()
            requireActivity().onBackPressed()
        }
        // The first tap in scan mode only switches to free mode. A tap in free mode opens manual
        // creation.
        addManuallyButton.setOnClickListener {
            if(!withVivino){
                startManualCreation()
            }else{
                withVivino = false
                addManuallyButton.text = getString(R.string.bottle_add_button_skip_photo)
                vivinoContainer.visibleIf(false)
                freeModeTitle.visibleIf(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        clearPreviewResult()
        // The answer arrives in readyForScan, which starts the camera built by the next call.
        prepareAddWineRequest()
        setupCamera()
    }

    override fun onDestroyView() {
        presenter.detachView()
        viewWithCamera.stopCamera()
        // Stops the compress-and-send coroutine, which is launched in GlobalScope and would
        // otherwise keep running after the view is gone.
        scanJob?.cancel()
        super.onDestroyView()
    }

    //region view
    override fun uploadedWithSuccess() {
        // In scan mode nothing happens here, because the flow continues through the scan result
        // callbacks.
        if(!withVivino){
            startManualCreation()
        }
    }

    override fun uploadFailed() {
        showError(R.string.alert_error_default_description)
        clearPreviewResult()
        showScanFailedPopup()
    }

    override fun checkScanDataFailed() {
        showScanFailedPopup()
    }

    override fun prepareScanningFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun readyForScan(createWineRequestId: String, user: User) {
        // For example, vivinoScan = 5 gives scan mode, while 0 or a negative count gives free
        // mode.
        withVivino = user.vivinoScan > 0
        vivinoContainer.visibleIf(withVivino)
        freeModeTitle.visibleIf(!withVivino)
        this.createWineRequestId = createWineRequestId
        if (hasPermissions(requireActivity())) {
            viewWithCamera.startCamera()
            if(!user.canScanWithVivino()){
                addManuallyButton.text = getString(R.string.bottle_add_button_skip_photo)
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.alert_free_mode_no_scan_left_title)
                    .setMessage(R.string.alert_free_mode_no_scan_left_description)
                    .dalbeto(positiveText = R.string.alert_free_mode_discover_button, negativeText = R.string.alert_free_mode_title, onPositive = { dialog, _ ->
                        showPremiumPopup()
                        dialog.dismiss()
                    })
            }else if(user.vivinoScan <= 20){
                // Clamps a negative count to 0 for the plural lookup. For example, vivinoScan = 1
                // picks the singular text with "1" and 20 picks the plural text.
                val availableScans = max(0, user.vivinoScan)
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.alert_free_mode_title)
                    .setMessage(requireActivity().resources.getQuantityString(R.plurals.alert_free_mode_description, availableScans, availableScans))
                    .dalbeto(positiveText = R.string.alert_free_mode_discover_button, onPositive = { dialog, _ ->
                        showPremiumPopup()
                        dialog.dismiss()
                    })
            }
        } else if (!alreadyAskCameraPermission){
            // Set before asking, so a later readyForScan cannot trigger a second request.
            alreadyAskCameraPermission = true
            // When the system reports a rationale is needed, the settings popup is shown instead
            // of the system permission dialog.
            if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                showAlertCameraPermissionPopup()
            }else{
                requestPermission.launch(PERMISSIONS_REQUIRED)
            }
        }
    }

    override fun scanResultCompleted() {
        startManualCreation()
    }

    override fun scanResultNotFound() {
        showScanFailedPopup()
    }

    /**
     * Polls for the scan result. It waits off the main thread, then calls checkResult on the main
     * thread with the counter the presenter supplied. For example, willRetryInMillis = 2000 and
     * nextLoop = 3 give checkResult(3) about two seconds later.
     */
    override fun scanResultNotReady(willRetryInMillis: Long, nextLoop: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            delay(willRetryInMillis)
            withContext(Dispatchers.Main){
                presenter.checkResult(nextLoop)
            }
        }
    }

    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
        // The stored-picture upload toggles the loader only in free mode, where the upload is the
        // only work in progress. Every other key always toggles it.
        when(key) {
            ScanBottleLocalPresenter.LoadingKey.UPLOAD_STORAGE_PICTURE -> {
                if(!withVivino){
                    loader.visibleIf(show)
                }
            }
            else -> {
                loader.visibleIf(show)
            }
        }
    }
    //endregion

    //region popup
    private fun showScanFailedPopup(){
        // The popup cannot be dismissed by tapping outside, so the user must pick one of its
        // buttons. The buttons are looked up after show() because the custom view exists only
        // then, and any that are missing are skipped by the safe call.
        val popup = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.bottle_add_not_found_title)
            .setMessage(R.string.bottle_add_not_found_description)
            .setView(R.layout.dialog_add_bottle_scan_not_found)
            .setCancelable(false)
            .show()
        popup.findViewById<Button>(R.id.retryButton)?.setOnClickListener {
            popup.dismiss()
            // Retry returns to the live preview and keeps the current createWineRequestId.
            clearPreviewResult()
        }
        popup.findViewById<Button>(R.id.searchButton)?.setOnClickListener {
            popup.dismiss()
            // Drops the pending creation before switching to the search screen.
            presenter.clearCreateWine()
            requireActivity().startActivity(SearchWineActivity.getStartIntent(requireActivity()))
        }
        popup.findViewById<Button>(R.id.manualButton)?.setOnClickListener {
            popup.dismiss()
            startManualCreation()
        }
        popup.findViewById<Button>(R.id.cancelButton)?.setOnClickListener {
            popup.dismiss()
            presenter.clearCreateWine()
            // Cancel drops the pending creation and closes the whole activity, not just this
            // screen.
            requireActivity().finish()
        }
    }

    private fun showPremiumPopup(){
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.alert_premium_title)
            .setMessage(R.string.alert_premium_description)
            .dalbeto(positiveText = R.string.alert_premium_positive_button, negativeText = R.string.alert_premium_negative_button, onPositive = { dialog, _ ->
                dialog.dismiss()
                startActivity(DiscoverPremiumActivity.getStartIntent(requireActivity()))
            })
    }

    private fun showAlertCameraPermissionPopup(){
        // Denying from this popup leads to manual creation.
        val onNegativeTouch: (AlertDialog) -> Unit = { dialog ->
            dialog.dismiss()
            startManualCreation()
        }
        // Opens this app's details page in system settings. The result comes back through
        // resultSettings.
        val onPositiveTouch: (AlertDialog, String) -> Unit = { dialog, _ ->
            dialog.dismiss()

            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", requireContext().packageName, null))

            resultSettings.launch(intent)
        }

        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.bottle_add_wine_error_permissions_camera_title)
            .setMessage(R.string.error_camera_access_authorization)
            .dalbeto(positiveText = R.string.common_authorize, negativeText = R.string.common_deny, onNegative = onNegativeTouch, onPositive = onPositiveTouch)
    }
    //endregion

    //region utils
    private fun setupCamera() {
        // A new camera wrapper is built on every resume, replacing the previous one, which is
        // stopped first so that only one set of use cases is bound to the camera.
        if (this::viewWithCamera.isInitialized) viewWithCamera.stopCamera()
        // The callback gets the saved image uri and a preview bitmap. Its work touches views and
        // the presenter, so it is posted to the UI thread.
        viewWithCamera = ViewWithCamera(requireActivity(),this,previewView, Size(1080,1920)) { uri, previewBitmap ->
            requireActivity().runOnUiThread {
                // The photo is uploaded in both modes and tied to the current request id.
                presenter.uploadPicture(uri,createWineRequestId)
                if(withVivino){
                    // The coroutine keeps only the application context, not the fragment.
                    val appContext = requireContext().applicationContext
                    scanJob = GlobalScope.launch {
                        val file = FileUtils.fileFromContentUri(appContext, uri)

                        // The compressor starts at full JPEG quality and keeps reducing until the
                        // file is at most 495,000 bytes.
                        val compressedImageFile = Compressor.compress(appContext,file){
                            quality(100)
                            format(Bitmap.CompressFormat.JPEG)
                            size(495_000) // 495 kB
                        }

                        presenter.sendPictureForScan(compressedImageFile.readBytes())
                    }
                }else {
                    // In free mode the capture button becomes a retry button that returns to the
                    // live preview.
                    takePictureButton.text = getString(R.string.common_retry)
                    takePictureButton.setOnClickListener { clearPreviewResult() }
                }
                previewResult.setImageBitmap(previewBitmap)
                // INVISIBLE keeps the preview's space in the layout, so the result image takes its
                // place without shifting other views.
                previewView.visibility = View.INVISIBLE
                previewResult.visibility = View.VISIBLE
            }
        }
    }

    private fun prepareAddWineRequest(){
        clearPreviewResult()
        presenter.prepareForScan()
    }

    private fun startManualCreation(){
        // The pending creation is always cleared. Navigation happens only once readyForScan has
        // supplied a request id, which is passed to the creation screen under
        // WINE_REQUEST_ID_EXTRA.
        presenter.clearCreateWine()
        if(this::createWineRequestId.isInitialized) {
            findNavController().navigate(
                R.id.action_scanBottleFragment_to_createWineFragment,
                bundleOf(Pair("WINE_REQUEST_ID_EXTRA", createWineRequestId))
            )
        }
    }

    /**
     * Restores the live preview and binds the button back to taking a picture. It is called on
     * resume, on retry and after an upload failure.
     */
    private fun clearPreviewResult(){
        previewView.visibility = View.VISIBLE
        previewResult.visibility = View.INVISIBLE
        takePictureButton.text = getString(R.string.bottle_add_take_picture_button)
        takePictureButton.setOnClickListener {
            viewWithCamera.takePicture()
        }
    }
    //endregion
}
