/*
 * Returns the name of the cellar at the given index; out-of-range indexes throw.
 */
package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.common.domain.models.Cellar

internal class WineDetailsActivityShowAddBottlePopup41 constructor(private val cellars: List<Cellar>) :
    (Int) -> String {
    override fun invoke(index: Int) = cellars[index].name
}
