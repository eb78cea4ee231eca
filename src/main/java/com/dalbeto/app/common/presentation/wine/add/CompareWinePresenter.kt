/*
 * Drives a BaseView through two WineService calls: loading one user wine and deleting a
 * create-wine request. Each method turns on the loading indicator and launches a coroutine. It
 * runs the service call in background, reports the result to the view and turns loading off. Every
 * view call is null-safe, so a missing view is skipped.
 */
package com.dalbeto.app.common.presentation.wine.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.services.WineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class CompareWinePresenter : BasePresenter<CompareWinePresenter.View>() {
    /**
     * Looked up on first use from the Koin container cast to PmwModule, and throws if nothing is
     * bound for WineService; NONE means the lazy is not synchronized.
     */
    private val wineService: WineService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(WineService::class)
            ?: throw Exception("Binding does not exists for type : " + WineService::class)
    }
    fun getWine(wineId: String) {
        view?.showLoading(true)
        launch {
            try {
                val existingWine = background { wineService.getWine(wineId) }
                view?.existingWineLoaded(existingWine)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                // Loading is turned off before the error goes to showError, with a lambda that
                // calls existingWineFailed on its argument.
                showError(e) { it.existingWineFailed() }
            }
        }
    }

    fun removeWineRequest(wineRequestId: String) {
        view?.showLoading(true)
        launch {
            try {
                background { wineService.deleteCreateWineRequest(wineRequestId) }
                view?.wineRequestRemoved()
                view?.showLoading(false)
            } catch (e: Exception) {
                // A failed delete also ends in wineRequestRemoved, and no error is shown.
                view?.showLoading(false)
                view?.wineRequestRemoved()
            }
        }
    }

    interface View : BaseView {
        fun existingWineLoaded(userWine: UserWine)
        fun existingWineFailed()
        fun wineRequestRemoved()
    }
}
