/*
 * Returns the preformatted size label at an index; out-of-range indexes throw.
 */
package com.dalbeto.app.android.ui.wines.details

internal class WineDetailsActivityShowAddBottlePopup11 constructor(
    private val sizeFormatted: List<String>
) : (Int) -> String {
    override fun invoke(index: Int) = sizeFormatted[index]
}
