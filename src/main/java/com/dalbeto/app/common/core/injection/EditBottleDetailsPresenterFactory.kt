/*
 * Supplies EditBottleDetailsPresenter instances as a no-argument function object; each invoke
 * constructs a new presenter.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.bottle.details.EditBottleDetailsPresenter

object EditBottleDetailsPresenterFactory : () -> EditBottleDetailsPresenter {
    override fun invoke(): EditBottleDetailsPresenter {
        return EditBottleDetailsPresenter()
    }
}
