/*
 * Supplies HomeExplorerPresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.explore.HomeExplorerPresenter

object HomeExplorerPresenterFactory : () -> HomeExplorerPresenter {
    override fun invoke(): HomeExplorerPresenter {
        return HomeExplorerPresenter()
    }
}
