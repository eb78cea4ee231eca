/*
 * Shows a live camera preview for cobrowse assistance, with a torch toggle, once the camera
 * permission is granted. Each onResume builds a new ViewWithCamera on the preview view and starts
 * it if the permission is held. Otherwise, on the first resume only, it either launches the system
 * permission prompt or shows a dialog leading to the app's settings page. Both activity-result
 * launchers re-check the real permission state on return, then start the camera or leave the
 * screen. onDestroyView stops the camera.
 */
package com.dalbeto.app.android.ui.account.cobrowseassistance

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.utils.ViewWithCamera

class CobrowseAssistanceCameraFragment : BaseFragment() {

    private lateinit var header: SimpleDalbetoHeader
    private lateinit var flashButton: Button
    private lateinit var previewView: PreviewView
    private lateinit var viewWithCamera: ViewWithCamera

    /**
     * Keeps onResume from asking again on later resumes, such as after returning from the
     * permission prompt or the settings screen.
     */
    private var alreadyAskCameraPermission: Boolean = false

    /**
     * The torch state is tracked here and not read back from the camera; it starts off, so the
     * first tap turns the torch on.
     */
    private var isFlashOn = false

    companion object {
        private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

        /**
         * True only when every permission in PERMISSIONS_REQUIRED is granted. With its single
         * CAMERA entry, that means the camera permission alone.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_cobrowse_assistance_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        header = view.findViewById(R.id.header)
        flashButton = view.findViewById(R.id.flashButton)
        previewView = view.findViewById(R.id.previewView)

        // The right icon closes the whole activity; the left icon goes back one navigation step.
        header.onRightIconClicked { requireActivity().finish() }
        header.onLeftIconClicked { findNavController().navigateUp() }

        flashButton.setOnClickListener {
            toggleFlashlight()
        }
    }

    /**
     * Both launchers are registered as field initializers so they exist before the fragment
     * starts, as the Activity Result API requires.
     */
    private val resultSettings =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasPermissions(requireActivity())) {
                startCamera()
            } else {
                showAlertCameraPermissionPopup()
            }
        }

    /**
     * The returned map is ignored; hasPermissions reads the actual state instead.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (hasPermissions(requireActivity())) {
                startCamera()
            } else {
                findNavController().navigateUp()
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs before the permission check so viewWithCamera is initialized for startCamera, the
        // launcher callbacks and toggleFlashlight.
        setupCamera()

        if (hasPermissions(requireActivity())) {
            viewWithCamera.startCamera()
        } else {
            if (!alreadyAskCameraPermission) {
                alreadyAskCameraPermission = true
                // shouldShowRequestPermissionRationale is false both before any request and after
                // a permanent denial, and in that case the settings dialog is shown. It is true
                // after a single denial, and then the system prompt is launched.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showAlertCameraPermissionPopup()
                } else {
                    requestPermission.launch(PERMISSIONS_REQUIRED)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Releases the camera bound to this view before the base class tears the view down.
        viewWithCamera.stopCamera()
        super.onDestroyView()
    }

    private fun setupCamera() {
        viewWithCamera = ViewWithCamera(
            context = requireActivity(),
            lifecycleOwner = this,
            previewView = previewView,
            targetResolution = Size(1080, 1920),
            onPictureTaken = { uri, previewBitmap ->
                requireActivity().runOnUiThread {

                }
            },
        )
    }

    /**
     * Authorize opens this app's settings page, and the return is handled by resultSettings;
     * deny leaves the screen.
     */
    private fun showAlertCameraPermissionPopup() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.cobrowse_camera_button)
            .setMessage(R.string.cobrowse_activate_camera)
            .dalbeto(
                positiveText = R.string.common_authorize,
                negativeText = R.string.common_deny,
                onNegative = { dialog ->
                    dialog.dismiss()
                    findNavController().navigateUp()
                },
                onPositive = { dialog, button ->
                    dialog.dismiss()
                    resultSettings.launch(
                        Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                })

    }

    /**
     * Called from both launcher callbacks once the permission is confirmed.
     */
    private fun startCamera() {
        viewWithCamera.startCamera()
    }

    private fun toggleFlashlight() {
        try {
            // The flag flips before the call, so a first tap sends enableTorch(true). When camera
            // is null the call is skipped but the flag still flips.
            isFlashOn = !isFlashOn
            viewWithCamera.camera?.cameraControl?.enableTorch(isFlashOn)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
}
