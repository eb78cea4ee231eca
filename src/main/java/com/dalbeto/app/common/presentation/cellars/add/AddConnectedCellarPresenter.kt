package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.operations.ConfigureConnectedCellar
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.TuyaCancellationService
import com.dalbeto.app.common.domain.services.DalbetoDataService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

/**
 * Presenter responsible for adding connected cellar and its dependencies
 */
class AddConnectedCellarPresenter : BasePresenter<AddConnectedCellarPresenter.View>() {
    interface View : BaseView {

        /**
         * Called once the cellar was found
         *
         * @param cellar : The cellar found
         */
        fun cellarFound(cellar: Cellar)

        /**
         * Error while attempting to get info of a cellar using a device id
         */
        fun findCellarFailed()

        /**
         * Called once the cellar create operation succeeded
         *
         * @param cellar : The newly created cellar
         */
        fun cellarCreated(cellar: Cellar)

        /**
         * Error while attempting to configure a cellar
         */
        fun createCellarFailed()
    }

    //region Injections

    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }

    /**
     * Each service is resolved on first use and throws if no binding exists. NONE means first
     * access is unsynchronized.
     */
    private val dataService: DalbetoDataService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : " + DalbetoDataService::class)
    }

    private val tuyaCancellationService: TuyaCancellationService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(TuyaCancellationService::class)
            ?: throw Exception("Binding does not exists for type : " + TuyaCancellationService::class)
    }

    //endregion

    /**
     * Attempts to find cellar details using its device id
     *
     * @param deviceId : The device id to fetch
     */
    fun findCellarByDeviceId(deviceId: String) {
        // Loading is shown before the coroutine starts and hidden on both the success and failure
        // paths.
        view?.showLoading(true)
        launch {
            try {
                val cellar = background {
                    cellarService.getCellarByDeviceId(deviceId)
                }
                view?.cellarFound(cellar)
                view?.showLoading(false)
            }
            catch (error: Exception) {
                view?.showLoading(false)
                // showError receives the error, and findCellarFailed is called only through its
                // callback.
                showError(error) {
                    it.findCellarFailed()
                }
            }
        }
    }

    /**
     * Creates a cellar
     *
     * @param deviceId : the device id
     * @param configureCellar : The cellar to create
     */
    fun createCellar(deviceId: String, configureCellar: ConfigureConnectedCellar) {
        view?.showLoading(true)
        launch {
            try {
                val cellar = background {
                    cellarService.requestCellarOwnership(deviceId, configureCellar)
                }

                // The sync is awaited before cellarCreated, so a failure here reports
                // createCellarFailed after ownership was already requested.
                background {
                    //sync
                    dataService.sync()
                }
                view?.cellarCreated(cellar)
                view?.showLoading(false)
            }
            catch (error: Exception) {
                view?.showLoading(false)
                showError(error){
                    it.createCellarFailed()
                }
            }
        }
    }

    /**
     * Creates a cellar for both Dalbeto and Tuya
     *
     * @param deviceId : the device id
     * @param configureCellar : The cellar to create
     * @param cellarId : The cellar ID
     * @param tuyaDeviceId : The tuya device id
     * @param updateTuyaDevice : The tuya device update
     */
    fun createCellarForBothTuyaECellarDevice(
        deviceId: String,
        configureCellar: ConfigureConnectedCellar,
        cellarId: String,
        tuyaDeviceId: String,
        updateTuyaDevice: UpdateTuyaDevice
    ) {
        view?.showLoading(true)
        launch {
            try {
                // Only `.first`, the cellar from the ownership request, is kept; the Tuya update
                // result is discarded. An exception from either block ends in the catch below.
                val cellar = background(
                    {
                        cellarService.requestCellarOwnership(deviceId, configureCellar)
                    },
                    {
                        cellarService.updateTuyaDevice(tuyaDeviceId, updateTuyaDevice)
                    }
                ).first

                // The view is told of the new cellar only after the sync finishes. A sync failure
                // reports createCellarFailed even though ownership was already requested.
                background {
                    //sync
                    dataService.sync()
                }

                // This uses the caller's cellarId, not the id of the returned cellar, and runs
                // outside background.
                cellarService.setActiveCellar(cellarId)

                // The local Tuya entry is removed only after ownership, sync and activation all
                // succeed; any earlier failure leaves it in the list.
                tuyaCancellationService.removeTuyaCellarFromLocalList(cellarId, tuyaDeviceId)

                view?.cellarCreated(cellar)
                view?.showLoading(false)
            }
            catch (error: Exception) {
                view?.showLoading(false)
                showError(error){
                    it.createCellarFailed()
                }
            }
        }
    }

}
