/*
 * Accepts an index only if it addresses an existing cellar, so an empty list accepts none.
 */
package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.common.domain.models.Cellar

internal class WineDetailsActivityShowAddBottlePopup42 constructor(private val cellars: List<Cellar>) :
    (Int) -> Boolean {
    override fun invoke(id: Int) = id >= 0 && id < cellars.size
}
