package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.wine.details.ShowBottlesInCellarPresenter

/**
 * Supplies ShowBottlesInCellarPresenter instances as a no-argument function object; each invoke
 * constructs a new presenter.
 */
object ShowBottlesInCellarPresenterFactory : () -> ShowBottlesInCellarPresenter {
    override fun invoke(): ShowBottlesInCellarPresenter {
        return ShowBottlesInCellarPresenter()
    }
}
