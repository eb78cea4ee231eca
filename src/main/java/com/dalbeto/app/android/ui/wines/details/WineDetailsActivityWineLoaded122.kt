/*
 * Accepts -1 and above, letting -1 through as the disabled stock-alert value.
 */
package com.dalbeto.app.android.ui.wines.details

internal object WineDetailsActivityWineLoaded122 : (Int) -> Boolean {
    override fun invoke(id: Int) = id >= -1
}
