/*
 * Drives the account screen's logout. disconnect shows loading, runs AuthService.logout inside
 * background, then hides loading and tells the view it is disconnected. On failure it does the
 * same and also shows the error, so the view is told it is disconnected whether or not logout
 * succeeded.
 */
package com.dalbeto.app.android.ui.account

import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

import kotlin.LazyThreadSafetyMode

class AccountPresenter : BasePresenter<AccountPresenter.View>() {

    interface View: BaseView {
        fun disconnected()
    }

    /**
     * Resolved on first use without synchronization, and throws if the container has no
     * AuthService binding.
     */
    private val authService: AuthService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class)
            ?: throw Exception("Binding does not exists for type : " + AuthService::class)
    }

    fun disconnect() {
        launch {
            view?.showLoading(true)
            try {
                background { authService.logout() }
                // The view is read again after logout because it may be null by then.
                view?.let {
                    it.showLoading(false)
                    it.disconnected()
                }
            } catch (ex: Exception) {
                view?.showLoading(false)
                view?.disconnected()
                showError(ex)
            }
        }
    }
}
