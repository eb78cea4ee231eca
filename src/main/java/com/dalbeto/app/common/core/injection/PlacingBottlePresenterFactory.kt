/*
 * Supplies PlacingBottlePresenter instances as a no-argument function object; each invoke
 * constructs a new presenter.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.cellars.placing.PlacingBottlePresenter

object PlacingBottlePresenterFactory: () -> PlacingBottlePresenter {
    override fun invoke(): PlacingBottlePresenter {
        return PlacingBottlePresenter()
    }
}
