/*
 * Drives the wine edit screen: it loads the shared form data through the base presenter and sends
 * a wine update to WineService, reporting the result to the attached view. Both services are
 * looked up in the Koin container on first use, and the lookup throws if no binding exists. The
 * loading indicator is turned on before the update and turned off on both success and failure.
 */
package com.dalbeto.app.common.presentation.wine.edit

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.WineService
import com.dalbeto.app.common.presentation.wine.form.WineFormBasePresenter

class EditWinePresenter : WineFormBasePresenter<EditWinePresenter.View>() {

    /**
     * Lazy with NONE does no locking, so the first access must not race across threads.
     */
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }
    private val wineService: WineService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(WineService::class)
            ?: throw Exception("Binding does not exists for type : " + WineService::class)
    }

    interface View : WineFormBasePresenter.WineFormView {
        fun wineEdited(wine: Wine)
        fun wineEditionFailed()
    }

    fun getData() {
        getFormData()
    }


    fun updateWine(wineId: String, update: UpdateWine) {
        view?.showLoading(true)
        launch {
            try {
                // The service call runs inside background, and the result is delivered back in
                // this coroutine.
                val wine = this.background {
                    wineService.updateUserWine(
                        wineId,
                        update
                    )
                }
                // Safe calls mean a detached view silently drops the result.
                view?.wineEdited(wine)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                // The error goes to showError first, which then calls wineEditionFailed on the
                // view.
                showError(e) { view -> view.wineEditionFailed() }
            }
        }
    }
}
