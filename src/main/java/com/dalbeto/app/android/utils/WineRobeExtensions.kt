/*
 * Maps each wine robe to the Android resources used to draw it: a color resource id and a bottle
 * drawable id. Sparkling and sweet variants reuse their base robe's resources, and both mappings
 * group the values the same way.
 */
package com.dalbeto.app.android.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.WineRobe

/**
 * Returns a resource id, not a color value, so callers must resolve it through a Context before
 * painting with it.
 */
@ColorRes
fun WineRobe.getColor(): Int {
    // There is no else branch, so this compiles only while every WineRobe value is listed, and a
    // new value needs a branch here.
    return when (this) {
        WineRobe.WINE_RED, WineRobe.WINE_RED_SPARKLING, WineRobe.WINE_RED_SWEET -> R.color.wine_robe_red
        WineRobe.WINE_WHITE, WineRobe.WINE_WHITE_SPARKLING, WineRobe.WINE_WHITE_SWEET -> R.color.wine_robe_white
        WineRobe.WINE_ROSE, WineRobe.WINE_ROSE_SPARKLING -> R.color.wine_robe_rose
        WineRobe.WINE_UNKNOWN -> R.color.wine_robe_unknown
    }
}

@DrawableRes
fun WineRobe.getDesignDrawable(labelview: Boolean = false): Int {
    return when (this) {
        // With labelview true the labelview drawable is chosen; with the default false,
        // WINE_RED_SWEET gives ic_bottle_design_red.
        WineRobe.WINE_RED, WineRobe.WINE_RED_SPARKLING, WineRobe.WINE_RED_SWEET -> if (labelview) R.drawable.ic_bottle_design_labelview_red else R.drawable.ic_bottle_design_red
        WineRobe.WINE_ROSE, WineRobe.WINE_ROSE_SPARKLING -> if (labelview) R.drawable.ic_bottle_design_labelview_rose else R.drawable.ic_bottle_design_rose
        WineRobe.WINE_WHITE, WineRobe.WINE_WHITE_SPARKLING, WineRobe.WINE_WHITE_SWEET -> if (labelview) R.drawable.ic_bottle_design_labelview_white else R.drawable.ic_bottle_design_white
        WineRobe.WINE_UNKNOWN -> if (labelview) R.drawable.ic_bottle_design_labelview_unknown else R.drawable.ic_bottle_design_unknown
    }
}
