/*
 * Accepts an index only inside the bottle-size array, so with three sizes only 0 to 2 pass.
 */
package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.common.domain.models.BottleSize

internal class WineDetailsActivityShowAddBottlePopup12 constructor(private val sizes: Array<BottleSize>) :
    (Int) -> Boolean {
    override fun invoke(id: Int) = id >= 0 && id < sizes.size
}
