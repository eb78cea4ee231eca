/*
 * Loads a cellar's structure for a detail screen and passes it to the view, adding the device only
 * for e-cellars. The presenter resolves CellarService lazily and runs each fetch inside a
 * background block. It turns the loading indicator on before the fetches and off afterwards. Any
 * exception hides the indicator and reports through showError with loadStructureFailed.
 */
package com.dalbeto.app.common.presentation.cellars.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

class CellarDetailPresenter : BasePresenter<CellarDetailPresenter.View>() {

    // Resolved from the container on first use; fails if no binding is registered
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)) as CellarService
    }

    interface View : BaseView{
        /**
         * device is null whenever the cellar is not an e-cellar.
         */
        fun structureLoaded(structure: CellarStructure, device: Device?)
        fun loadStructureFailed()
    }

    fun getCellarStructure(cellarId: String) {
        launch {
            view?.showLoading(true)
            try {
                val data = background { cellarService.getCellarStructure(cellarId, false) }
                // The device fetch must wait for the structure, because isECellar decides whether
                // it runs.
                val device = if(data.cellar.isECellar)
                    background { cellarService.getCellarDevice(cellarId) }
                else null
                view?.structureLoaded(data, device)
                view?.showLoading(false)
            } catch (e: Exception) {
                // Hiding the loader here keeps it from staying on when either fetch throws.
                view?.showLoading(false)
                showError(e) { it.loadStructureFailed() }
            }
        }
    }
}
