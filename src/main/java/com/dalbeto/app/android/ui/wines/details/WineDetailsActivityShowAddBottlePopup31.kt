package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.Cellar

/**
 * The bound follows the cellar at cellarInputValue, which must index cellars; values below 1 fail.
 */
internal class WineDetailsActivityShowAddBottlePopup31 constructor(
    private val cellars: List<Cellar>,
    private val cellarInputValue: Int
) : (Int) -> Boolean {
    // The upper bound depends on whether the selected cellar is an e-cellar
    override fun invoke(id: Int) =
        id > 0 && id <= takeFirstIf(cellars[cellarInputValue].isECellar, 12, 9999)
}
