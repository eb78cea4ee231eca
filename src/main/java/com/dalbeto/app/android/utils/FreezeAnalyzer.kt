package com.dalbeto.app.android.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Lets camera frames pass until [freeze] is called; the next frame is then given once to
 * [onFrozen] as an upright bitmap (the frame shown when the user took the picture).
 */
class FreezeAnalyzer(private val onFrozen: (Bitmap) -> Unit) : ImageAnalysis.Analyzer {

    @Volatile
    private var frozen = false

    fun freeze() {
        frozen = true
    }

    override fun analyze(image: ImageProxy) {
        // Every frame must be closed, or the camera stops delivering new ones.
        image.use {
            if (!frozen) return
            frozen = false
            val rotation = it.imageInfo.rotationDegrees
            val bitmap = it.toBitmap()
            onFrozen(
                if (rotation == 0) bitmap
                else Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height,
                    Matrix().apply { postRotate(rotation.toFloat()) }, true
                )
            )
        }
    }
}
