/*
 * Hosts a camera screen that asks for the camera permission, starts a live preview through
 * ViewWithCamera, and hands the captured picture's uri back to the caller as an activity result
 * under RESULT_URI. onCreate builds the capture callback first, then either starts the camera or
 * asks for permission, and onRequestPermissionsResult carries that choice on to starting the
 * camera or cancelling. The capture button only gets its listener once the camera has started.
 * Every exit path sets a result before finish, and onDestroy stops the camera.
 */
package com.dalbeto.app.android.ui.cellar.add

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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

class TakePictureSignageActivity : BaseActivity() {

    private lateinit var previewView: PreviewView
    private lateinit var previewResult: ImageView
    private lateinit var takeSignagePictureButton: Button
    private lateinit var cancelButton: Button
    /**
     * Assigned in onCreate before any branch that can finish the activity, so onDestroy can always
     * call stopCamera on it.
     */
    private lateinit var viewWithCamera: ViewWithCamera

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_take_signage_picture)

        previewView = findViewById(R.id.previewView)
        previewResult = findViewById(R.id.previewResult)
        takeSignagePictureButton = findViewById(R.id.takeSignagePictureButton)
        cancelButton = findViewById(R.id.cancelButton)

        // Once a picture is taken, show it and return its uri to the caller
        viewWithCamera = ViewWithCamera(this, this, previewView, Size(640, 960)) { uri, previewBitmap ->
            runOnUiThread {

                // The captured bitmap replaces the live preview, but finish is called in the same
                // block, so the screen closes right after this swap.
                previewView.visibility = View.INVISIBLE
                previewResult.visibility = View.VISIBLE
                previewResult.setImageBitmap(previewBitmap)

                val intentData = Intent()
                intentData.putExtra(RESULT_URI, uri)
                setResult(RESULT_OK, intentData)
                finish()
            }
        }

        cancelButton.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        // When permission is missing, the camera is left off until the answer arrives in
        // onRequestPermissionsResult.
        if (!hasPermissions(this)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_REQUIRED, PERMISSIONS_REQUEST_CODE)
        } else {
            startCam()
        }
    }

    override fun onDestroy() {
        viewWithCamera.stopCamera()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // Only the first result is read, which fits the single entry in
                // PERMISSIONS_REQUIRED. An empty array, as when the request is interrupted, gives
                // null and falls to the else branch, so the screen is cancelled.
                when (grantResults.firstOrNull()) {

                    PackageManager.PERMISSION_GRANTED -> {
                        startCam()
                    }

                    else -> {
                        Toast.makeText(this, R.string.error_camera_access_authorization, Toast.LENGTH_LONG).show()
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }
            }
        }
    }

    private fun startCam() {
        viewWithCamera.startCamera()

        // Wiring the button here rather than in onCreate means a press before the camera has
        // started does nothing.
        takeSignagePictureButton.setOnClickListener {
            viewWithCamera.takePicture()
        }
    }

    companion object {

        /**
         * Public key that callers read from the result Intent to get the picture's uri.
         */
        const val RESULT_URI = "RESULT_URI"
        private const val PERMISSIONS_REQUEST_CODE = 10
        private val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)

        fun getIntent(context: Context): Intent {
            return Intent(context, TakePictureSignageActivity::class.java)
        }

        /**
         * True only when every entry in PERMISSIONS_REQUIRED is granted. It is public, so other
         * screens can check before launching this one.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
