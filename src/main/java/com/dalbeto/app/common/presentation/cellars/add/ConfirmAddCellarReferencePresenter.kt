/*
 * Creates a cellar from a confirmation screen and reports the result to an attached View.
 * createCellar shows loading, creates the cellar through CellarService, then syncs
 * DalbetoDataService, each in a background call, and finally tells the view. Both services come
 * lazily from the PmwModule container.
 */
package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class ConfirmAddCellarReferencePresenter : BasePresenter<ConfirmAddCellarReferencePresenter.View>() {
    /**
     * Resolved on first use with no locking, and throws if no DalbetoDataService binding is
     * registered.
     */
    private val dataService: DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : " + DalbetoDataService::class)
    }
    /**
     * Same container lookup as dataService, for the CellarService binding.
     */
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }

    fun createCellar(createCellar: CreateCellar) {
        view?.showLoading(true)
        launch {
            try {
                val createdCellar = background {cellarService.createCellar(createCellar)}
                // Sync runs after creation and before the view is told, so a sync exception
                // reaches the catch block and the view hears of failure even though the cellar
                // exists.
                background{dataService.sync()}
                view?.showLoading(false)
                // If no view is attached by now, the created cellar is silently dropped.
                view?.cellarCreated(createdCellar)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.cellarCreationFailed() }
            }
        }
    }

    interface View : BaseView {
        fun cellarCreated(cellar: Cellar)
        fun cellarCreationFailed()
    }
}
