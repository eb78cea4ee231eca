package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.android.utils.takeFirstIf
import com.dalbeto.app.common.domain.models.Cellar

/**
 * Checks a value against the first cellar; zero fails, and empty cellars throws.
 */
internal class WineDetailsActivityShowAddBottlePopup21 constructor(
    private val cellars: List<Cellar>
) : (Int) -> Boolean {
    // The upper bound depends on whether the first cellar is an e-cellar
    override fun invoke(id: Int) = id > 0 && id <= takeFirstIf(cellars[0].isECellar, 12, 9999)
}
