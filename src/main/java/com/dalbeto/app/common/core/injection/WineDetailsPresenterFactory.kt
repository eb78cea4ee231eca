package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.wine.details.WineDetailsPresenter

/**
 * Supplies WineDetailsPresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
object WineDetailsPresenterFactory : () -> WineDetailsPresenter {
    override fun invoke(): WineDetailsPresenter {
        return WineDetailsPresenter()
    }
}
