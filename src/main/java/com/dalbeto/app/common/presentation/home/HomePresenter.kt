/*
 * Presents the user's cellars, switches the active cellar and takes the active cellar out of
 * maintenance. Each action launches a coroutine, turns a loading indicator on, runs CellarService
 * calls through background and then updates the view. On any Exception it turns the indicator off
 * and hands a view callback to showError.
 */
package com.dalbeto.app.common.presentation.home

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.operations.UpdateCellarMaintenance
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

/**
 * The cellar service is resolved on first use with no locking, so the first access should happen
 * on one thread. A missing binding throws inside the first background block, so it is caught like
 * any other failure.
 */
@Deprecated("CellarExplorePresenter should be used instead")
open class HomePresenter : BasePresenter<HomePresenter.View>() {
    // Resolved from the first module that provides a binding for CellarService
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }

    fun getUserCellars() {
        launch {
            view?.showLoading(show = true, key = LoadingKey.CELLARS)
            try {
                // Both lambdas produce one destructured result: the cellar list and the active
                // cellar id.
                val (cellars, activeCellarId) = background(
                    { cellarService.getUserCellars() },
                    { cellarService.getActiveCellarId() }
                )

                view?.cellarsLoaded(cellars, activeCellarId)
                view?.showActiveCellar(activeCellarId)
                // The indicator is turned off only after the view has received the list and the
                // active cellar.
                view?.showLoading(show = false, key = LoadingKey.CELLARS)
            } catch (e: Exception) {
                view?.showLoading(show = false, key = LoadingKey.CELLARS)
                showError(e) { it.getCellarsFailed() }
            }
        }
    }

    fun selectActiveCellar(cellarId: String) {
        launch {
            // This call passes no LoadingKey, unlike the other two actions.
            view?.showLoading(true)
            try {
                background {
                    cellarService.setActiveCellar(cellarId)
                }

                view?.showActiveCellar(cellarId)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.changeActiveCellarFailed() }
            }
        }
    }

    fun leaveMaintenance(clearCellar: Boolean) {
        launch {
            view?.showLoading(show = true, key = LoadingKey.MAINTENANCE)
            try {
                // The active id is read first because the maintenance update needs it.
                val activeCellarId = background {
                    cellarService.getActiveCellarId()
                }

                // A failure in either background call reaches leaveMaintenanceFailed.
                background {
                    cellarService.changeMaintenanceStatus(
                        UpdateCellarMaintenance(
                            activeCellarId, false, clearCellar
                        )
                    )
                }

                view?.showActiveCellar(activeCellarId)

                view?.showLoading(show = false, key = LoadingKey.MAINTENANCE)
            } catch (e: Exception) {
                view?.showLoading(show = false, key = LoadingKey.MAINTENANCE)
                showError(e) { it.leaveMaintenanceFailed() }
            }
        }
    }

    /**
     * These keys let the view tell the cellar-list indicator apart from the maintenance indicator.
     */
    enum class LoadingKey {
        CELLARS,
        MAINTENANCE,
    }

    interface View : BaseView {
        fun cellarsLoaded(cellars: List<Cellar>, activeCellarId: String)
        fun getCellarsFailed()
        fun showActiveCellar(cellarId: String)
        fun changeActiveCellarFailed()
        fun leaveMaintenanceFailed()
    }
}
