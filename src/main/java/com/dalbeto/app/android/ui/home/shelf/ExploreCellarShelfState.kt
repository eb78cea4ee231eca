package com.dalbeto.app.android.ui.home.shelf

import com.dalbeto.app.android.ui.home.ExploreCellarState

/**
 * A singleton handler for the [ExploreCellarState].
 */
class ExploreCellarShelfState {
    companion object {
        /**
         * Shared process-wide; null until something assigns it.
         */
        var explorerState: ExploreCellarState? = null
    }
}
