// Stands in for ML Kit's InputImage (Robolectric has no ML Kit): keeps the luminance of a camera
// frame, copied at once because the frame is closed after analysis.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor(
    internal val luminance: ByteArray,
    internal val width: Int,
    internal val height: Int,
    val rotationDegrees: Int,
) {
    companion object {
        /** The frame's first plane is its luminance (Y of YUV_420_888, the camera analysis format). */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val luminance = ByteArray(image.width * image.height)
            for (row in 0 until image.height) {
                for (col in 0 until image.width) {
                    luminance[row * image.width + col] = buffer.get(row * plane.rowStride + col * plane.pixelStride)
                }
            }
            return InputImage(luminance, image.width, image.height, rotationDegrees)
        }
    }
}
