/*
 * Supplies ConfigureShelvesPresenter instances as a no-argument function object; each invoke
 * constructs a new presenter.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.cellars.configure.ConfigureShelvesPresenter

object ConfigureShelvesPresenterFactory: () -> ConfigureShelvesPresenter {
    override fun invoke(): ConfigureShelvesPresenter {
        return ConfigureShelvesPresenter()
    }
}
