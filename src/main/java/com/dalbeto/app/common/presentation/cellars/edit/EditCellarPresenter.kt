/*
 * Presents a cellar edit: editCellar passes the id and UpdateCellar to CellarService.updateCellar
 * inside background, wraps the call with the view's loading indicator, and reports the returned
 * Cellar or the failure to the attached View.
 */
package com.dalbeto.app.common.presentation.cellars.edit

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.operations.UpdateCellar
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

class EditCellarPresenter : BasePresenter<EditCellarPresenter.View>(){
    // Resolved lazily from the container; fails if no binding is registered
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }

    fun editCellar(cellarId: String, updateCellar: UpdateCellar){
        // Every view call uses ?., so with no view attached those calls do nothing.
        launch {
            view?.showLoading(true)

            try {
                val cellar = background {
                    cellarService.updateCellar(cellarId, updateCellar)
                }

                view?.showLoading(false)
                view?.cellarEdited(cellar)
            } catch (e: Exception) {
                // Any Exception lands here, including the missing-binding one thrown when
                // cellarService is first read; loading is hidden on this path too.
                view?.showLoading(false)
                showError(e){
                    it.cellarEditionFailed()
                }
            }
        }
    }

    /**
     * Callbacks the presenter sends once an edit has finished.
     */
    interface View: BaseView {
        fun cellarEdited(cellar: Cellar)
        fun cellarEditionFailed()
    }
}
