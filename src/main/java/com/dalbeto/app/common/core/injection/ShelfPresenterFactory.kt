package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.explore.shelf.ShelfPresenter

/**
 * Supplies ShelfPresenter instances as a no-argument function; each call builds one anew.
 */
object ShelfPresenterFactory : () -> ShelfPresenter {
    override fun invoke(): ShelfPresenter {
        return ShelfPresenter()
    }
}
