/*
 * When a cellar position is chosen, this swaps the quantity input's validator for one built from
 * that position, so the accepted quantity range follows the selected cellar; nothing happens when
 * the input is null.
 */
package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.android.ui.utils.addsub.AddSubstractInputText
import com.dalbeto.app.common.domain.models.Cellar

internal class WineDetailsActivityShowAddBottlePopup3 constructor(
    private val quantityInput: AddSubstractInputText?,
    private val cellars: List<Cellar>
) : (Int) -> Unit {
    override fun invoke(cellarPosition: Int) {
        quantityInput?.setValueValidator(
            WineDetailsActivityShowAddBottlePopup31(cellars, cellarPosition)
        )
    }
}
