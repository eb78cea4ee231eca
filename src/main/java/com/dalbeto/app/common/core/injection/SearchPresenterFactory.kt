/*
 * Supplies SearchPresenter instances as a no-argument function; each call builds one anew.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.search.SearchPresenter

object SearchPresenterFactory: () -> SearchPresenter {
    override fun invoke(): SearchPresenter {
        return SearchPresenter()
    }
}
