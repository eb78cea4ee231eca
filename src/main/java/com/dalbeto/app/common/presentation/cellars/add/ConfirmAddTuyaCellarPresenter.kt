/*
 * Confirms adding a Tuya-linked cellar. It saves the cellar and its Tuya device changes, makes
 * that cellar active, syncs data, removes the pending pair from a local list, and then gives the
 * view the combined result. Any exception along the way is reported to the view as a failure
 * instead.
 */
package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.TuyaCellarInfo
import com.dalbeto.app.common.domain.models.operations.UpdateCellar
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.TuyaCancellationService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

class ConfirmAddTuyaCellarPresenter : BasePresenter<ConfirmAddTuyaCellarPresenter.View>() {
    // Services are resolved lazily from the Koin container on first use
    private val dataService: DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class) as DalbetoDataService?
            ?: throw Exception("Binding does not exists for type : ${DalbetoDataService::class}")
    }
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class) as CellarService?
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")
    }
    private val tuyaCancellationService: TuyaCancellationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(TuyaCancellationService::class) as TuyaCancellationService?
            ?: throw Exception("Binding does not exists for type : ${TuyaCancellationService::class}")
    }

    /**
     * The success callback receives both saved objects; the failure callback is reached only
     * through showError.
     */
    interface View : BaseView {
        fun tuyaCellarUpdated(tuyaCellarInfo: TuyaCellarInfo)
        fun updatingTuyaCellarFailed()
    }

    fun updateTuyaCellarInfo(
        cellarId: String,
        updateCellar: UpdateCellar,
        tuyaDeviceId: String,
        updateTuyaDevice: UpdateTuyaDevice
    ) {
        view?.showLoading(true)
        launch {
            try {
                // The first lambda's result becomes cellar and the second's becomes device. If
                // either update throws, nothing below runs and control goes to the catch.
                val (cellar, device) = background({
                    cellarService.updateCellar(cellarId, updateCellar)
                }, {
                    cellarService.updateTuyaDevice(tuyaDeviceId, updateTuyaDevice)
                })

                // This uses the id of the returned cellar rather than the cellarId argument.
                cellarService.setActiveCellar(cellar.id)
                background { dataService.sync() }
                // This runs only after sync finishes, so an earlier failure leaves the pair in the
                // local list.
                tuyaCancellationService.removeTuyaCellarFromLocalList(cellarId, tuyaDeviceId)
                val info = TuyaCellarInfo(cellar, device)
                view?.showLoading(false)
                view?.tuyaCellarUpdated(info)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.updatingTuyaCellarFailed() }
            }
        }
    }
}
