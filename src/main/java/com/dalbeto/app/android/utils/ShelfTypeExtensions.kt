package com.dalbeto.app.android.utils

import androidx.annotation.DrawableRes
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.ShelfType

/**
 * The icon of a shelf's type in the cellar design.
 */
@DrawableRes
fun ShelfType.getDesignDrawable(): Int {
    return when (this) {
        ShelfType.CLASSIC -> R.drawable.ic_cellar_shelftype_classic
        ShelfType.LABEL_VIEW -> R.drawable.ic_cellar_shelftype_labelview
        ShelfType.COMBINED -> R.drawable.ic_cellar_shelftype_combined
    }
}
