/*
 * Supplies EditCellarPresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.cellars.edit.EditCellarPresenter

object EditCellarPresenterFactory : () -> EditCellarPresenter {
    override fun invoke(): EditCellarPresenter {
        return EditCellarPresenter()
    }
}
