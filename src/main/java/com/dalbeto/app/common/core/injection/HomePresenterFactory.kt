/*
 * Supplies HomePresenter instances as a no-argument function; each call builds one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.home.HomePresenter

object HomePresenterFactory : () -> HomePresenter {
    override fun invoke(): HomePresenter {
        return HomePresenter()
    }
}
