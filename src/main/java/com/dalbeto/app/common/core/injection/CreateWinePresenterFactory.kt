/*
 * Supplies CreateWinePresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.wine.add.CreateWinePresenter

object CreateWinePresenterFactory: () -> CreateWinePresenter {
    override fun invoke(): CreateWinePresenter {
        return CreateWinePresenter()
    }
}
