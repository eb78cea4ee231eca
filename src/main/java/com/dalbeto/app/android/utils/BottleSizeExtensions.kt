package com.dalbeto.app.android.utils

import android.content.Context
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.BottleSize
import java.text.NumberFormat

/**
 * The volume (stored in millilitres) in centilitres with the device's decimal mark: 750 gives
 * "75 cl", 375 gives "37.5 cl" (or "37,5 cl").
 */
fun BottleSize.centilitersStringValue(context: Context): String =
    centilitersStringValue(volume, context)

/**
 * A bottle without a size gives an empty string.
 */
@JvmName("bottleCentilitersStringValue")
fun Bottle.centilitersStringValue(context: Context): String =
    size?.let { centilitersStringValue(it, context) } ?: ""

fun centilitersStringValue(bottle: Bottle, context: Context): String =
    bottle.centilitersStringValue(context)

private fun centilitersStringValue(milliliters: Int, context: Context): String {
    val centiliters = NumberFormat.getNumberInstance().apply { maximumFractionDigits = 1 }
        .format(milliliters / 10.0)
    return context.getString(R.string.bottle_details_size_cl, centiliters)
}
