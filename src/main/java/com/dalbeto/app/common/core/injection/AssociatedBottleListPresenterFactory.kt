/*
 * Supplies AssociatedBottleListPresenter instances as a no-argument function object; each call
 * builds a new presenter.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.bottle.list.AssociatedBottleListPresenter

object AssociatedBottleListPresenterFactory: () -> AssociatedBottleListPresenter {
    override fun invoke(): AssociatedBottleListPresenter {
        return AssociatedBottleListPresenter()
    }
}
