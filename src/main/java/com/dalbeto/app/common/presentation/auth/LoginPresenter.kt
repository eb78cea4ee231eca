/*
 * Loads the signed-in user and their cellars, then resets the data cache date and syncs, reporting
 * progress and the result to a View. The services are looked up in the PmwModule container the
 * first time they are used. getCurrentUser runs inside launch and reports to the view only after
 * these steps, in that order.
 */
package com.dalbeto.app.common.presentation.auth

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

open class LoginPresenter<T : LoginPresenter.View> : BasePresenter<T>() {
    /**
     * Resolved without locking on first access; throws if the container has no UserService
     * binding.
     */
    private val userService: UserService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(UserService::class)
            ?: throw Exception("Binding does not exists for type : ${UserService::class}")) as UserService
    }

    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")) as CellarService
    }

    private val dataService: DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : ${DalbetoDataService::class}")) as DalbetoDataService
    }

    fun getCurrentUser() {
        launch {
            view?.showLoading(true)
            try {
                // User and cellars are loaded by two separate background tasks
                val (user, cellars) = background(
                    { userService.getMe() },
                    { cellarService.getUserCellars() }
                )

                background {
                    dataService.resetCacheDate()
                }

                background {
                    dataService.sync(true)
                }

                // Loading is hidden only after the reset and sync calls.
                view?.showLoading(false)
                view?.userLoaded(user, cellars)
            } catch (e: Exception) {
                // The failure path also hides loading so the indicator does not stay on.
                view?.showLoading(false)
                view?.loadUserFailed()
            }
        }
    }

    interface View : BaseView {
        fun userLoaded(user: User, cellars: List<Cellar>)
        fun loadUserFailed()
    }
}
