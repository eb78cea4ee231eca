/*
 * Handles account deletion for the profile editing screen. deleteAccount shows loading and calls
 * the inherited deleteMyAccount. onAccountDeleted logs out on a background call, then hides
 * loading and tells the View. A failure in either step hides loading and reports through showError
 * with the View's deleteAccountFailed.
 */
package com.dalbeto.app.android.ui.account.edit

import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.profile.EditProfilePresenter
import kotlin.LazyThreadSafetyMode

class EditMyProfilePresenter : EditProfilePresenter<EditMyProfilePresenter.View>() {

    interface View : EditProfilePresenter.View {
        fun accountDeleted()
        fun deleteAccountFailed()
    }

    // Resolved from the Koin container on first use
    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class)
                ?: throw Exception("Binding does not exists for type : " + AuthService::class)
    }

    fun deleteAccount() {
        view?.showLoading(true)
        // Only exceptions thrown directly by deleteMyAccount are caught here, and loading is
        // turned off before the error shows.
        try {
            deleteMyAccount()
        } catch (e: Exception) {
            view?.showLoading(false)
            showError(e) { it.deleteAccountFailed() }
        }
    }

    override fun onAccountDeleted() {
        launch {
            try {
                background {
                    authService.logout()
                }
                // This runs only after logout returns; a logout failure skips it and goes to the
                // catch.
                view?.showLoading(false)
                view?.accountDeleted()
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.deleteAccountFailed() }
            }
        }
    }

}
