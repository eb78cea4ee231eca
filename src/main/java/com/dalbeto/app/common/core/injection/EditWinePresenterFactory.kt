/*
 * Supplies EditWinePresenter instances as a no-argument function; each call builds one anew.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.wine.edit.EditWinePresenter

object EditWinePresenterFactory: () -> EditWinePresenter {
    override fun invoke(): EditWinePresenter {
        return EditWinePresenter()
    }
}
