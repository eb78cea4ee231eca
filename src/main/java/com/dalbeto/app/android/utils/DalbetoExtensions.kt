/*
 * Small Android helpers used across the app: reading content URIs, drawing QR codes into bitmaps,
 * looking up resources by name, parsing dates, loading photos into views, sharing text and logging
 * through Napier. The functions keep no shared state, and only the receiver form of takeFirstIf
 * and the debug overloads call other helpers here. Error handling differs per helper: some swallow
 * exceptions and return a fallback, others let them reach the caller.
 */
package com.dalbeto.app.android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.soywiz.klock.DateTime

import io.github.aakira.napier.Napier

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.util.Locale

import kotlin.math.min

/**
 * Returns null when the resolver gives no stream. Otherwise the stream is wrapped in a
 * BufferedInputStream unless it already is one, read to the end and closed by use, and an
 * IOException goes to the caller.
 */
@kotlin.jvm.Throws(IOException::class)
fun Uri.readBytesFromUri(context: Context): ByteArray? {
    return context.contentResolver.openInputStream(this)?.let { inputStream ->
        (if (inputStream is BufferedInputStream) inputStream else BufferedInputStream(
                inputStream,
                DEFAULT_BUFFER_SIZE
        )).use { it.readBytes() }
    }
}

/**
 * The two color arguments are color resource ids resolved through ContextCompat, not ARGB values,
 * and the bitmap takes the matrix's own width and height.
 */
@kotlin.jvm.Throws(WriterException::class)
fun String.createBarCodeBitmap(context: Context, widthPixels: Int, heightPixels: Int, activeColor: Int, backgroundColor: Int): Bitmap {
    val bitMatrix = QRCodeWriter().encode(this, BarcodeFormat.QR_CODE, widthPixels, heightPixels)
    val pixels = IntArray(bitMatrix.width * bitMatrix.height)
    val colorA_ = ContextCompat.getColor(context, activeColor)
    val colorB_ = ContextCompat.getColor(context, backgroundColor)
    for (y in 0 until bitMatrix.height) {
        // Pixels are stored row by row, so in a 200-wide matrix the module at x=3, y=1 lands at
        // index 1*200+3 = 203.
        val offset = y * bitMatrix.width
        for (x in 0 until bitMatrix.width) {
            pixels[offset + x] = if (bitMatrix.get(x, y)) colorA_ else colorB_
        }
    }
    val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
    return bitmap
}

fun Context.vibratePhone(duration: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
}

/**
 * An unknown name makes getIdentifier return 0, and getString(0) then throws, so a missing
 * resource yields fallback, as does any other exception.
 */
fun getStringResFromName(context: Context, key: String?, fallback: String = ""): String {
    return try {
        context.getString(context.resources.getIdentifier(key, "string", context.packageName))
    } catch (e: Exception) {
        fallback
    }
}

/**
 * Returns the resource identifier rather than a resolved color value, with 0 for a null key or a
 * failed lookup.
 */
fun getColorResFromName(context: Context, key: String?): Int {
    if (key != null) {
        return try {
            context.resources.getIdentifier(key, "color", context.packageName)
        } catch (e: Exception) {
            0
        }
    }
    return 0
}

/**
 * If every argument is null, first finds no match and throws NoSuchElementException.
 */
inline fun <reified T> firstNotNull(vararg value: T?): T {
    return value.first {
        it != null
    }!!
}

/**
 * Exceptions from exec are logged under tag and swallowed, but Errors still propagate because only
 * Exception is caught.
 */
fun tryOnly(tag: String = "ERROR", exec: () -> Unit) {
    try {
        exec()
    } catch (thr: Exception) {
        Napier.e(tag, thr)
    }
}

/**
 * Swaps in place and returns the same list, and equal indices leave it unchanged. An out-of-range
 * index throws before any element is written.
 */
fun <T> MutableList<T>.swap(position: Int, with: Int): Collection<T> {
    val element = this[position]
    this[position] = this[with]
    this[with] = element
    return this
}

/**
 * Accepts both day-first and year-first dates by treating the longer outer part as the year, so
 * "25/12/2023" gives index 2 and day 25, and "2023/12/25" gives index 0 and day 25. On a tie the
 * last part is the year. Anything other than three parts returns null, and non-numeric parts throw
 * NumberFormatException.
 */
@Suppress("MagicNumber")
fun String.dateToDateTime(separator: String = "/"): DateTime? {
    val rawDate = split(separator)
    if (rawDate.size != 3)
        return null
    val index = if (rawDate[0].length <= rawDate[2].length) 2 else 0
    val year = rawDate[index].toInt()
    val month = rawDate[1].toInt()
    val day = rawDate[2 - index].toInt()
    return DateTime(year, month, day)
}

/**
 * The EXIF rotation is applied to the view, not the bitmap, and a null file leaves the view
 * untouched.
 */
@Suppress("MagicNumber")
fun ImageView.setOptimizedPictureFile(file: File?) {
    if (file == null)
        return
    val exif = ExifInterface(file)
    val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
    )
    val rotationAngle = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
    val targetW = this.width
    val targetH = this.height
    val bmOptions = BitmapFactory.Options().apply {
        // Get the dimensions of the bitmap
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, this)
        val photoW = this.outWidth
        val photoH = this.outHeight
        // Determine how much to scale down the image
        if (targetW > 0 && targetH > 0) {
            inSampleSize = min(photoW / targetW, photoH / targetH)
        }
    }
    // Turned off again so the second decode returns pixels instead of only bounds.
    bmOptions.inJustDecodeBounds = false
    this.rotation = rotationAngle.toFloat()
    BitmapFactory.decodeFile(file.absolutePath, bmOptions)?.also { bitmap ->
        this.setImageBitmap(bitmap)
    }
}

/**
 * Puts the drawable over the characters from the first "$" through the first "}", so in "Pay ${c}"
 * that is indices 4 to 7. The drawable's bounds are shifted 10 px right, and with a null drawable
 * the text shows unchanged.
 */
fun MaterialButton.setTextWithImage(text: String, d: Drawable?) {
    val startIndex = text.indexOf("$")
    val endIndex = text.indexOf("}") + 1
    val span = SpannableString(text)
    d?.let {
        it.setBounds(10, 0, it.intrinsicWidth + 10, it.intrinsicHeight)
        span.setSpan(ImageSpan(it, ImageSpan.ALIGN_BOTTOM), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    this.text = span
}

/**
 * Opens a system chooser for a plain-text send and returns false only when no activity can handle
 * it.
 */
fun Context.share(text: String, subject: String = ""): Boolean {
    var success = true
    val sendIntent = Intent()
    with(sendIntent) {
        type = "text/plain"
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    try {
        startActivity(Intent.createChooser(sendIntent, null))
    } catch (e: ActivityNotFoundException) {
        success = false
    }
    return success
}

fun <T> takeFirstIf(condition: Boolean, first: T, second: T) = if (condition) first else second

/**
 * The same choice written on the condition, as in `enabled.takeFirstIf(1f, 0.7f)`.
 */
@JvmName("takeFirstIfReceiver")
fun <T> Boolean.takeFirstIf(first: T, second: T) = takeFirstIf(this, first, second)

/**
 * Debug log tagged with the caller's class name, e.g. debug(this, "Mac add: ...").
 */
fun debug(source: Any, message: String) = Napier.d(message, tag = source::class.java.simpleName)

fun debug(message: String) = Napier.d(message)

/**
 * Upper-cases the first character with the device locale: "samsung" gives "Samsung".
 */
fun String.capitalize(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }

/**
 * Two lowercase hex digits per byte, in order: [0x0A, 0xFF] gives "0aff".
 */
fun ByteArray.asHexString(): String = joinToString("") { "%02x".format(it) }
