/*
 * Supplies CompareWinePresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.wine.add.CompareWinePresenter

object CompareWinePresenterFactory: () -> CompareWinePresenter {
    override fun invoke(): CompareWinePresenter {
        return CompareWinePresenter()
    }
}
