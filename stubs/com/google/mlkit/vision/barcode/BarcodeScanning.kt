// Stands in for ML Kit barcode scanning (Robolectric has no ML Kit): decodes the frame with ZXing.
package com.google.mlkit.vision.barcode

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.Closeable

class Barcode internal constructor(val format: Int, val rawValue: String?) {
    companion object {
        const val FORMAT_DATA_MATRIX = 16
        const val FORMAT_QR_CODE = 256

        internal val zxingFormats = mapOf(
            FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
        )
    }
}

class BarcodeScannerOptions private constructor(internal val formats: List<Int>) {
    class Builder {
        private var formats = listOf<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply { formats = listOf(format) + moreFormats.toList() }

        fun build() = BarcodeScannerOptions(formats)
    }
}

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions) = BarcodeScanner(options)
}

/** Closed when the lifecycle it observes is destroyed; a closed scanner fails every frame. */
class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) : Closeable, DefaultLifecycleObserver {

    @Volatile
    private var closed = false

    private val reader = MultiFormatReader().apply {
        setHints(mapOf(
            DecodeHintType.POSSIBLE_FORMATS to options.formats.mapNotNull { Barcode.zxingFormats[it] },
            DecodeHintType.TRY_HARDER to true,
        ))
    }

    /** Succeeds with the barcodes found, an empty list when there is none. */
    fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Tasks.forException(IllegalStateException("This detector is already closed"))
        // The frame's rotationDegrees is not applied here, whereas ML Kit turns the image upright
        // by that rotation before it looks for barcodes.
        val source = PlanarYUVLuminanceSource(image.luminance, image.width, image.height, 0, 0, image.width, image.height, false)
        return try {
            // ZXing decodes only one barcode per frame and the task is already complete on return,
            // whereas ML Kit reports every barcode in the frame from a task that finishes later.
            val result = synchronized(reader) { reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))) }
            val format = Barcode.zxingFormats.entries.first { it.value == result.barcodeFormat }.key
            Tasks.forResult(listOf(Barcode(format, result.text)))
        } catch (e: ReaderException) {
            Tasks.forResult(emptyList())
        }
    }

    override fun close() {
        closed = true
    }

    override fun onDestroy(owner: LifecycleOwner) = close()
}
