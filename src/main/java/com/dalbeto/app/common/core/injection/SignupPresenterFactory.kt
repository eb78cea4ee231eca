package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.presentation.auth.SignupPresenter

/**
 * Supplies SignupPresenter instances as a no-argument function; each call builds one.
 */
object SignupPresenterFactory : () -> SignupPresenter {
    override fun invoke(): SignupPresenter {
        return SignupPresenter()
    }
}
