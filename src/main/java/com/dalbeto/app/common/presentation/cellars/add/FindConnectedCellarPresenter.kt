/*
 * Looks up a cellar by device id through the cellar service and reports the result to the attached
 * view. The loading indicator is turned on before the lookup and turned off again on both the
 * success and the failure path.
 */
package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

/**
 * Presenter looking up a connected cellar from its device id.
 */
class FindConnectedCellarPresenter : BasePresenter<FindConnectedCellarPresenter.View>() {

    /**
     * Resolved from the Koin container on first use; a missing binding throws instead of yielding
     * null.
     */
    internal val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }

    interface View : BaseView {
        fun cellarFound(cellar: Cellar)
        fun findCellarFailed()
    }

    fun findCellarByDeviceId(deviceId: String) {
        view?.showLoading(true)
        launch {
            try {
                val cellar = background {
                    cellarService.getCellarByDeviceId(deviceId)
                }
                view?.cellarFound(cellar)
                view?.showLoading(false)
            } catch (e: Exception) {
                // Any exception from the lookup or the view callbacks lands here, and the error
                // itself is not passed to the view.
                view?.showLoading(false)
                view?.findCellarFailed()
            }
        }
    }
}
