/*
 * Drives the screen that sets up a Tuya-connected cellar: each public method turns on a loading
 * indicator under its LoadingKey, runs one CellarService call inside background from a launched
 * coroutine, then reports the result or failure to the attached View. Cellars made by
 * createCellarAndTuyaDevice are recorded in TuyaCancellationService's local list, and
 * cancelCellarCreation cancels them on the backend and drops them from that list. View calls go
 * through view?, so they are skipped when no view is attached.
 */
package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.TuyaCellarConfig
import com.dalbeto.app.common.domain.models.TuyaCellarInfo
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.CreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.GetOrCreateTuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDeviceUserInfo
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.TuyaCancellationService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class SearchTuyaCellarPresenter : BasePresenter<SearchTuyaCellarPresenter.View>() {
    // Services are resolved lazily from the Koin module on first use
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")) as CellarService
    }
    /**
     * Throws when the module has no TuyaCancellationService binding; NONE mode does no locking, so
     * first access is expected from one thread.
     */
    private val tuyaCancellationService: TuyaCancellationService by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(TuyaCancellationService::class)
            ?: throw Exception("Binding does not exists for type : ${TuyaCancellationService::class}")) as TuyaCancellationService
    }

    /**
     * Callbacks the presenter sends back; each operation ends in one success or one failure
     * callback.
     */
    interface View : BaseView {
        fun tuyaConfigsLoaded(tuyaConfigs: List<TuyaCellarConfig>)
        fun cellarAndTuyaDeviceCreated(tuyaCellarInfo: TuyaCellarInfo)

        fun ecellarTuyaDeviceCreated(tuyaDevice: TuyaDevice)
        fun failedLoadingTuyaConfigs()
        fun failedCreatingData()

        fun tuyaDeviceUpdated(tuyaDevice: TuyaDevice)

        fun failedDeletingCellar()
        fun cellarDeleted()
    }

    /**
     * Passed to showLoading so the view can tell which operation is loading; getECellarTuyaDevice
     * reuses CREATING_DATA.
     */
    enum class LoadingKey {
        FETCHING_TUYA_CONFIG,
        CREATING_DATA,
        UPDATING_TUYA_USER_INFO,
        CANCELLING
    }

    /**
     * Loads configs for the given connected type; on any exception the indicator is turned off
     * before the error is shown.
     */
    fun getTuyaConfig(connectedType: ConnectedCellarType) {
        view?.showLoading(true, LoadingKey.FETCHING_TUYA_CONFIG)
        launch {
            try {
                val tuyaConfigs = background {
                    cellarService.getTuyaCellarConfigs(connectedType)
                }

                // Results reach the view before the indicator is turned off.
                view?.tuyaConfigsLoaded(tuyaConfigs)
                view?.showLoading(false, LoadingKey.FETCHING_TUYA_CONFIG)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.FETCHING_TUYA_CONFIG)
                e.showError { it.failedLoadingTuyaConfigs() }
            }
        }
    }

    /**
     * Creates the cellar and its Tuya device on the backend, then records the pair so it can be
     * cancelled later.
     */
    fun createCellarAndTuyaDevice(cellarReferenceId: String) {
        view?.showLoading(true, LoadingKey.CREATING_DATA)
        launch {
            try {
                val tuyaCellarInfo = background {
                    cellarService.createCellarAndTuyaDevice(CreateTuyaCellar(cellarReferenceId))
                }

                // Runs only after the backend call succeeds; if it throws, the view gets
                // failedCreatingData even though the backend already created the cellar.
                this@SearchTuyaCellarPresenter.tuyaCancellationService.appendTuyaCellarInLocalList(
                    CancelCreateTuyaCellar(
                        cellarId = tuyaCellarInfo.cellar.id,
                        tuyaDeviceId = tuyaCellarInfo.tuyaDevice.id
                    )
                )

                view?.cellarAndTuyaDeviceCreated(tuyaCellarInfo)
                view?.showLoading(false, LoadingKey.CREATING_DATA)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.CREATING_DATA)
                e.showError { it.failedCreatingData() }
            }
        }
    }

    /**
     * Gets or creates the device for an existing cellar; nothing is added to the cancellation list
     * here.
     */
    fun getECellarTuyaDevice(cellarId: String) {
        view?.showLoading(true, LoadingKey.CREATING_DATA)
        launch {
            try {
                val tuyaDevice = background {
                    cellarService.createECellarTuyaDevice(GetOrCreateTuyaDevice(cellarId = cellarId))
                }
                view?.ecellarTuyaDeviceCreated(tuyaDevice)
                view?.showLoading(false, LoadingKey.CREATING_DATA)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.CREATING_DATA)
                e.showError { it.failedCreatingData() }
            }
        }
    }

    /**
     * Attaches the Tuya user and home to the device; failures report failedCreatingData, as
     * creation does.
     */
    fun updateTuyaDeviceUserInfo(tuyaDeviceId: String, tuyaUserId: String, homeId: Long) {
        view?.showLoading(true, LoadingKey.UPDATING_TUYA_USER_INFO)
        launch {
            try {
                val tuyaDevice = background {
                    cellarService.updateTuyaDeviceUserInfo(
                        tuyaDeviceId = tuyaDeviceId,
                        updateUserInfo = UpdateTuyaDeviceUserInfo(
                            tuyaUserId = tuyaUserId,
                            homeId = homeId
                        )
                    )
                }
                view?.tuyaDeviceUpdated(tuyaDevice)
                view?.showLoading(false, LoadingKey.UPDATING_TUYA_USER_INFO)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.UPDATING_TUYA_USER_INFO)
                e.showError { it.failedCreatingData() }
            }
        }
    }

    /**
     * Cancels a cellar and device pair on the backend, then removes it from the local cancellation
     * list.
     */
    fun cancelCellarCreation(cellarId: String, tuyaDeviceId: String) {
        view?.showLoading(true, LoadingKey.CANCELLING)
        launch {
            try {
                val cellarParams = CancelCreateTuyaCellar(cellarId = cellarId, tuyaDeviceId = tuyaDeviceId)
                background {
                    cellarService.cancelCellarAndTuyaDeviceCreation(cellarParams)
                }
                // Reached only if the backend cancel succeeded; on failure the entry stays in the
                // list.
                tuyaCancellationService.removeTuyaCellarFromLocalList(cellarParams)
                view?.cellarDeleted()
                view?.showLoading(false, LoadingKey.CANCELLING)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.CANCELLING)
                e.showError { it.failedDeletingCellar() }
            }
        }
    }
}
