/*
 * Helpers for files on the device. Each one either creates a uniquely named image file in app
 * storage or deletes one. Only the image-file creator catches errors, logging them and returning
 * null, while the content copier lets them reach its caller.
 */
package com.dalbeto.app.android.domain.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import io.github.aakira.napier.Napier
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileUtils {
    companion object {

        /**
         * Any failure is logged and turned into a null result, so callers must handle null.
         */
        fun createImageFile(context: Context): File? {
            // Create an image file name
            return try {
                // The name begins "JPEG_" plus this timestamp plus "_". createTempFile then
                // appends its own unique part and ".jpg", so two calls in the same second still
                // give different files.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
            } catch (t: Throwable) {
                Napier.e("CreateImageFile", t)
                null
            }
        }

        /**
         * A null file is ignored, and failures are only logged.
         */
        fun deleteFile(file: File?) {
            file?.let {
                try {
                    file.delete()
                } catch (t: Throwable) {
                    Napier.e("DeleteFile", t)
                }
            }
        }

        /**
         * Copies what [uri] points at into a new file of the app cache, for code that works on
         * files only (the image compressor).
         */
        fun fileFromContentUri(context: Context, uri: Uri): File {
            val file = File.createTempFile("content_", ".jpg", context.cacheDir)
            val input = context.contentResolver.openInputStream(uri)
                ?: throw FileNotFoundException(uri.toString())
            // Both streams are closed by use, even if the copy throws.
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            return file
        }
    }
}
