/*
 * Shows a camera preview, takes one picture and returns its URI to the caller. ViewWithCamera
 * receives the preview view, a 1080x1920 size and a capture callback. That callback replaces the
 * preview with the captured bitmap, then finishes with RESULT_OK and the URI under RESULT_URI. The
 * camera starts, and the capture button is wired, only once the CAMERA permission is held, either
 * already at launch or after the request is granted. A refusal shows a toast and ends with
 * RESULT_CANCELED. The camera is stopped in onDestroy.
 */
package com.dalbeto.app.android.ui.wines.edit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.utils.ViewWithCamera

class TakeBottlePictureActivity : BaseActivity() {
    private lateinit var previewView: PreviewView
    private lateinit var previewResult: ImageView
    private lateinit var cancelButton: Button
    private lateinit var takeSignagePictureButton: Button
    private lateinit var viewWithCamera: ViewWithCamera

    companion object {
        /**
         * Key under which the captured picture's URI is placed in the result intent.
         */
        const val RESULT_URI = "RESULT_URI"
        /**
         * Checked in onRequestPermissionsResult, so results for any other request code are
         * ignored.
         */
        private const val PERMISSIONS_REQUEST_CODE = 10
        private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

        fun getIntent(context: Context): Intent =
                Intent(context, TakeBottlePictureActivity::class.java)

        /** Convenience method used to check if all permissions required by this app are granted */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            // all returns true only when every listed permission is granted. With CAMERA as the
            // single entry, this is the same as checking that one permission.
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_picture)

        previewView = findViewById(R.id.previewView)
        previewResult = findViewById(R.id.previewResult)
        cancelButton = findViewById(R.id.cancelButton)
        takeSignagePictureButton = findViewById(R.id.takeSignagePictureButton)

        // The capture callback's work is posted with runOnUiThread because it changes views, sets
        // the result and finishes the activity.
        viewWithCamera = ViewWithCamera(
            this,
            this,
            previewView,
            Size(1080, 1920),
            null,
            { uri, previewBitmap: Bitmap ->
                runOnUiThread {
                    // The preview is hidden and the still image shown so the captured frame stays
                    // on screen until the activity closes.
                    previewView.visibility = View.INVISIBLE
                    previewResult.visibility = View.VISIBLE
                    previewResult.setImageBitmap(previewBitmap)

                    val returnResultIntent = Intent()
                    returnResultIntent.putExtra(RESULT_URI, uri)
                    setResult(Activity.RESULT_OK, returnResultIntent)
                    finish()
                }
            }
        )

        cancelButton.setOnClickListener {
            // Cancelling returns no URI, and the caller sees RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // startCam is reached only from here or after the permission is granted, so the camera
        // never starts without permission.
        if (hasPermissions(this)) {
            startCam()
        } else {
            // Request camera permissions
            ActivityCompat.requestPermissions(this, PERMISSIONS_REQUIRED, PERMISSIONS_REQUEST_CODE)
        }
    }


    override fun onDestroy() {
        viewWithCamera.stopCamera()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // firstOrNull treats an empty result, as when the request is interrupted, the same as
            // a denial.
            if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    R.string.error_camera_access_authorization,
                    Toast.LENGTH_LONG
                ).show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                startCam()
            }
        }
    }


    /*-----CameraX-----*/

    private fun startCam() {
        viewWithCamera.startCamera()

        // The listener is attached only after the camera has started, so the capture button does
        // nothing until then.
        takeSignagePictureButton.setOnClickListener { viewWithCamera.takePicture() }
    }
}
