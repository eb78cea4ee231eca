/*
 * Supplies SelectDrunkBottlePresenter instances as a no-argument function object; each invoke
 * constructs a new presenter.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.bottle.drunk.SelectDrunkBottlePresenter

object SelectDrunkBottlePresenterFactory : () -> SelectDrunkBottlePresenter {
    override fun invoke(): SelectDrunkBottlePresenter {
        return SelectDrunkBottlePresenter()
    }
}
