/*
 * Handles moving and removing bottles on a shelf and reporting the result to the attached View,
 * with its services looked up lazily in the PmwKoin container. Each action shows loading, runs the
 * service call inside background, then either calls the View's success method or clears loading
 * and passes the error to showError with a failure callback. Every View call here uses a safe
 * call, so it is skipped when no view is attached.
 */
package com.dalbeto.app.common.presentation.explore.shelf

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

class ShelfPresenter : BasePresenter<ShelfPresenter.View>() {

    /**
     * Resolved on first access, not at construction, and throws if the module has no BottleService
     * binding; LazyThreadSafetyMode.NONE leaves the initializer unsynchronized.
     */
    private val bottleService: BottleService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(BottleService::class)
            ?: throw Exception("Binding does not exists for type : ${BottleService::class}")) as BottleService
    }

    private val evaluationService: EvaluationService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(EvaluationService::class)
            ?: throw Exception("Binding does not exists for type : ${EvaluationService::class}")) as EvaluationService
    }

    fun moveBottle(bottleId: String, cellarId: String, newPositionId: String) {
        launch {
            view?.showLoading(true)
            try {
                background {
                    bottleService.moveBottleToPosition(cellarId = cellarId, bottleId = bottleId, positionId = newPositionId)
                }
                // Reached only if the background call returned without throwing, so the view is
                // told of a move only once the service call has finished.
                view?.bottleMoved(bottleId, newPositionId)
                view?.showLoading(false)
            } catch (e: Exception) {
                // Loading is cleared on both paths, so the error branch turns it off before
                // showError.
                view?.showLoading(false)
                showError(e) {
                    it.moveBottleFailed()
                }
            }
        }
    }

    fun removeBottle(bottleId: String, cellarId: String) {
        launch {
            view?.showLoading(true)
            try {
                background {
                    bottleService.removeBottle(cellarId, bottleId)
                }
                // Runs after the removal returns and outside background; if it throws, the catch
                // below reports removeBottleFailed.
                evaluationService.incrementBottlesDrunkTaskCount()
                view?.bottleRemoved(cellarId, bottleId)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) {
                    it.removeBottleFailed()
                }
            }
        }
    }

    fun setMoveBottleTipsHasSeen() {
        bottleService.setMoveBottleTipsHasSeen()
    }

    /**
     * Reads the flag that setMoveBottleTipsHasSeen records; both delegate to bottleService.
     */
    fun moveBottleTipsIsAlreadySeen(): Boolean {
        return bottleService.moveBottleTipsIsAlreadySeen()
    }

    interface View : BaseView {
        fun bottleMoved(bottleId: String, newPositionId: String)

        fun bottleRemoved(cellarId: String, bottleId: String)

        fun moveBottleFailed()

        fun removeBottleFailed()
    }
}
