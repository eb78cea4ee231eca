/*
 * Supplies MyWinesPresenter instances as a no-argument function; each call builds one anew.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.wine.list.MyWinesPresenter

object MyWinesPresenterFactory: () -> MyWinesPresenter {
    override fun invoke(): MyWinesPresenter {
        return MyWinesPresenter()
    }
}
