/*
 * Fetches the current user for a screen. getMe turns loading on, runs userService.getMe inside
 * background, then turns loading off and passes the user to userLoaded; on an exception it turns
 * loading off and hands the error to showError with loadUserFailed. Both services are taken lazily
 * from the container.
 */
package com.dalbeto.app.common.presentation.profile.purchases

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.services.PremiumService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class PurchaseScansPresenter<T : PurchaseScansPresenter.View> : BasePresenter<T>() {
    /**
     * Looked up once, on first access, as the first matching binding; a missing binding throws
     * then, not at construction. NONE adds no locking, so first access should come from one
     * thread.
     */
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserService::class) as UserService?
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")
    }

    val premiumService: PremiumService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(PremiumService::class) as PremiumService?
            ?: throw Exception("Binding does not exists for type : ${PremiumService::class}")
    }

    fun getMe() {
        launch {
            view?.showLoading(true)
            try {
                val user = background { userService.getMe() }
                // Loading is switched off before userLoaded here and again in the catch, so
                // neither path leaves it on.
                view?.showLoading(false)
                view?.userLoaded(user)
            } catch (err: Exception) {
                view?.showLoading(false)
                showError(err) { it.loadUserFailed() }
            }
        }
    }

    interface View : BaseView {
        fun loadUserFailed()
        fun userLoaded(user: User)
    }
}
