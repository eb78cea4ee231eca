/*
 * Supplies JoinCellarPresenter instances as a no-argument function; every invoke returns a new
 * one.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.profile.invitations.JoinCellarPresenter

object JoinCellarPresenterFactory : () -> JoinCellarPresenter {
    override fun invoke(): JoinCellarPresenter {
        return JoinCellarPresenter()
    }
}
