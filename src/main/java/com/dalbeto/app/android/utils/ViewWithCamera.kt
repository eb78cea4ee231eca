/*
 * Wraps CameraX so a screen can show a back-camera preview and take a photo from it. startCamera
 * waits for the camera provider on the main thread, then afterCameraSetup builds preview, capture
 * and analysis use cases and binds them to the lifecycle owner. cameraInitialized and the
 * single-thread cameraExecutor are the state shared by start, stop and takePicture. takePicture
 * only asks the default FreezeAnalyzer to freeze; that analyzer's callback saves the photo to
 * pictureFile and passes the Uri and bitmap to onPictureTaken. stopCamera shuts the executor down
 * and startCamera creates a new one, so the two can be called in turn.
 */
package com.dalbeto.app.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import android.view.Surface

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture

import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.utils.FileUtils

import io.github.aakira.napier.Napier

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A null targetResolution makes the use cases follow the preview view's size. Passing an analyzer
 * replaces the freeze-and-capture one, and then takePicture does nothing.
 */
class ViewWithCamera(
        private val context: Context,
        private val lifecycleOwner: LifecycleOwner,
        private val previewView: PreviewView,
        private val targetResolution: Size? = Size(1080, 1920),
        private var analyzer: ImageAnalysis.Analyzer? = null,
        private var onPictureTaken: (Uri, Bitmap) -> Unit = { _, _ -> }) {
    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    var camera: Camera? = null

    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
        ProcessCameraProvider.getInstance(context)
    private lateinit var cameraProvider: ProcessCameraProvider

    // Runs analysis frames and capture callbacks off the main thread.
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private lateinit var freezeAnalyzer: FreezeAnalyzer
    private lateinit var pictureFile: File

    private var cameraInitialized = false

    // Ignored until binding has succeeded and the default analyzer exists.
    fun takePicture() {
        if (!cameraInitialized || !::freezeAnalyzer.isInitialized)
            return

        freezeAnalyzer.freeze()
    }

    fun stopCamera() {
        cameraExecutor.shutdown()
        if (!cameraInitialized)
            return

        cameraProvider.unbindAll()
        cameraInitialized = false
    }

    fun startCamera() {
        if (cameraInitialized)
            return
        if (cameraExecutor.isShutdown)
            cameraExecutor = Executors.newSingleThreadExecutor()

        // Setup runs later, in the provider listener, so cameraInitialized stays false until that
        // listener has run.
        cameraProviderFuture.addListener(
                {
                    // Used to bind the lifecycle of cameras to the lifecycle owner
                    cameraProvider = cameraProviderFuture.get()
                    afterCameraSetup()
                    cameraInitialized = camera != null
                }, ContextCompat.getMainExecutor(context)
        )
    }

    private fun afterCameraSetup() {
        if (cameraInitialized) //If already set this part
            return

        // Thrown inside the listener on the main thread, so a failed file creation stops setup
        // before any binding.
        pictureFile = FileUtils.createImageFile(context)
                ?: throw RuntimeException("Cannot create file on this system")
        previewView.measure(0, 0)
        // Falls back to ROTATION_0 while the view is not attached to a display.
        val rotation = previewView.display?.rotation ?: Surface.ROTATION_0

        val toResolution = targetResolution ?: Size(
                previewView.width,
                previewView.height
        )

        val preview = Preview.Builder().setTargetResolution(toResolution)
                .setTargetRotation(rotation).build()
        val imageCapture =
            ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetResolution(toResolution).setTargetRotation(rotation).build()
        // With KEEP_ONLY_LATEST, queued frames are dropped while the analyzer is busy, so only the
        // newest frame is analyzed.
        val imageAnalyzer =
            ImageAnalysis.Builder().setTargetResolution(toResolution).setBackpressureStrategy(
                        ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
                ).build()

        // The also applies only to the new FreezeAnalyzer, so freezeAnalyzer stays unset when a
        // custom analyzer is given.
        val analyzerInUse = analyzer ?: FreezeAnalyzer {
            val outputFileOptions = ImageCapture.OutputFileOptions.Builder(pictureFile).build()
            imageCapture.takePicture(
                outputFileOptions,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        Napier.e("Photo capture failed: ${exc.message}", exc)
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // When CameraX returns no Uri, a FileProvider Uri for pictureFile is
                        // built, using the authority from the FILE_PROVIDER_PATH string.
                        val savedUri = output.savedUri ?: FileProvider.getUriForFile(
                                context,
                                context.getString(R.string.FILE_PROVIDER_PATH),
                                pictureFile
                        )
                        // it is the Bitmap handed to this lambda, and the callback runs on
                        // cameraExecutor, not the main thread.
                        onPictureTaken(savedUri, it)
                    }
                })
        }.also {
            freezeAnalyzer = it
        }

        imageAnalyzer.setAnalyzer(cameraExecutor, analyzerInUse)

        // Bind failures are only logged. In that case camera is null, and the listener leaves
        // cameraInitialized false.
        try {
            // Select back camera
            val cameraSelector =
                CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                    lifecycleOwner, cameraSelector, preview, imageCapture, imageAnalyzer
            )

            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            camera = null
            Napier.e("Setting surface provider failed", exc)
        }
    }

    // Picks the CameraX ratio nearest the long side divided by the short side. For 1920x1080 that
    // is 1.78, which is 0 from 16:9 and 0.44 from 4:3, so the result is RATIO_16_9. Ties go to
    // 4:3.
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio -
                    RATIO_4_3_VALUE) <= abs(
                        previewRatio -
                                RATIO_16_9_VALUE
                )
        )
            AspectRatio.RATIO_4_3
        else
            AspectRatio.RATIO_16_9
    }
}
