/*
 * Supplies SearchFullTextPresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.search.SearchFullTextPresenter

object SearchFullTextPresenterFactory : () -> SearchFullTextPresenter {
    override fun invoke(): SearchFullTextPresenter {
        return SearchFullTextPresenter()
    }
}
