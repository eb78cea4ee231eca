/*
 * Drives a cellar settings screen: each public method launches a coroutine, turns on a loading
 * indicator on the view, runs the service call inside background, then reports success or failure
 * through a matching View callback. Services are looked up lazily in the PmwKoin container the
 * first time they are used. On any exception the method hides its loading indicator, then passes
 * the exception to showError along with the failure callback. Every view call uses view?., so it
 * is skipped when no view is attached at that moment.
 */
package com.dalbeto.app.common.presentation.cellars.settings

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateCellarMaintenance
import com.dalbeto.app.common.domain.models.operations.UpdateCellarTemperatureMode
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.CellarFeatureService
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class CellarSettingsPresenter : BasePresenter<CellarSettingsPresenter.View>() {

    /**
     * Keys that tell apart the indicator for the first data load and the one for saving a single
     * setting; leaving, deleting and exporting call showLoading with no key.
     */
    enum class LoadingKey {
        LOADING_DATA,
        SAVING_PARAMETER,
    }

    /**
     * Lazy with LazyThreadSafetyMode.NONE has no locking, so first access must happen on one
     * thread; if the container has no binding, the first access throws, and the same pattern
     * applies to the two services below.
     */
    internal val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")
    }
    private val cellarFeatureService: CellarFeatureService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarFeatureService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarFeatureService::class}")
    }
    internal val bottleService: BottleService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(BottleService::class)
            ?: throw Exception("Binding does not exists for type : ${BottleService::class}")
    }

    interface View : BaseView {
        fun loadedData(
            cellarInfo: CellarInfo,
            cellarFeatures: List<CellarFeature>,
            device: Device?,
            tuyaDevice: TuyaDevice?
        )

        fun loadingDataFailed()

        fun temperatureModeChanged(cellar: Cellar)
        fun changingTemperatureModeFailed()

        fun filterChanged(cellar: Cellar)
        fun filterChangeFailed()

        fun putInMaintenanceSucceeded()
        fun putInMaintenanceFailed()

        fun leftCellar(newActiveCellar: Cellar?)
        fun leaveCellarFailed()

        fun cellarRemoved(newActiveCellar: Cellar?)
        fun removeCellarFailed()

        fun bottlesExported(file: ByteArray)
        fun exportFailed()
    }

    /**
     * Fetches the cellar info first, because the cellar's flags decide which device lookups
     * follow; the lookups run one after another in the same coroutine.
     */
    fun loadData(cellarId: String) {
        launch {
            view?.showLoading(true, key = LoadingKey.LOADING_DATA)

            try {
                val cellarInfo = background { cellarService.getCellarInfo(cellarId, false) }
                // Unlike the other calls, this one runs outside background, in the context that
                // launch uses.
                val features = cellarFeatureService.getCellarFeatures(cellarInfo.cellar)

                // For example, a cellar with isECellar true and isTuyaConnected false gets a
                // fetched device and a null tuyaDevice.
                val device: Device? = if (cellarInfo.cellar.isECellar) {
                    background { cellarService.getCellarDevice(cellarId) }
                } else {
                    null
                }

                val tuyaDevice: TuyaDevice? = if (cellarInfo.cellar.isTuyaConnected) {
                    background { cellarService.getCellarTuyaDevice(cellarId) }
                } else {
                    null
                }

                view?.loadedData(cellarInfo, features, device, tuyaDevice)
            } catch (e: Exception) {
                view?.showLoading(false, key = LoadingKey.LOADING_DATA)
                showError(e) { view -> view.loadingDataFailed() }
            }
        }
    }

    /**
     * Sends the update to the service, then hides the SAVING_PARAMETER indicator before passing
     * the updated cellar returned by the service to the view.
     */
    fun updateTemperatureMode(updateCellarTemperatureMode: UpdateCellarTemperatureMode) {
        launch {
            view?.showLoading(true, key = LoadingKey.SAVING_PARAMETER)

            try {
                val updatedCellar = background {
                    cellarService.changeTemperatureMode(updateCellarTemperatureMode)
                }

                view?.showLoading(false, key = LoadingKey.SAVING_PARAMETER)
                view?.temperatureModeChanged(updatedCellar)
            } catch (e: Exception) {
                view?.showLoading(false, key = LoadingKey.SAVING_PARAMETER)
                showError(e) { view -> view.changingTemperatureModeFailed() }
            }
        }
    }

    /**
     * Passes the cellar returned by the service to the view before hiding the indicator; the order
     * is the reverse of updateTemperatureMode.
     */
    fun changeFilters(cellarId: String) {
        launch {
            view?.showLoading(true, key = LoadingKey.SAVING_PARAMETER)

            try {
                val updatedCellar = background {
                    cellarService.changeFilters(cellarId)
                }
                view?.filterChanged(updatedCellar)
                view?.showLoading(false, key = LoadingKey.SAVING_PARAMETER)

            } catch (e: Exception) {
                view?.showLoading(false, key = LoadingKey.SAVING_PARAMETER)
                showError(e) { view -> view.filterChangeFailed() }
            }
        }
    }

    /**
     * The service result is not used; success is reported only by the call completing without an
     * exception.
     */
    fun putInMaintenance(cellarId: String) {
        launch {
            view?.showLoading(true, key = LoadingKey.SAVING_PARAMETER)

            try {
                background {
                    cellarService.changeMaintenanceStatus(
                        UpdateCellarMaintenance(cellarId, true, false)
                    )
                }

                view?.putInMaintenanceSucceeded()
                view?.showLoading(false, key = LoadingKey.SAVING_PARAMETER)

            } catch (e: Exception) {
                view?.showLoading(false, key = LoadingKey.SAVING_PARAMETER)
                showError(e) { view -> view.putInMaintenanceFailed() }
            }
        }
    }

    /**
     * The service returns the cellar that becomes active next, which may be null, and that value
     * goes to the view unchanged.
     */
    fun leaveCellar(cellarId: String) {
        launch {
            view?.showLoading(true)

            try {
                val newActiveCellar = background {
                    cellarService.leaveCellar(cellarId)
                }
                view?.leftCellar(newActiveCellar)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { view -> view.leaveCellarFailed() }
            }
        }
    }

    /**
     * Works like leaveCellar but asks the service to remove the cellar, and it also uses the
     * unkeyed loading indicator.
     */
    fun deleteCellar(cellarId: String) {
        launch {
            view?.showLoading(true)

            try {
                val newActiveCellar = background {
                    cellarService.removeCellar(cellarId)
                }
                view?.cellarRemoved(newActiveCellar)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { view -> view.removeCellarFailed() }
            }
        }
    }

    /**
     * The service returns the XLSX file as raw bytes, and the view receives that array directly to
     * save or share it.
     */
    fun exportBottlesXLSX(cellarId: String) {
        launch {
            view?.showLoading(true)

            try {
                val bottlesXLSX = background {
                    bottleService.exportBottlesXLSX(cellarId = cellarId)
                }
                view?.bottlesExported(bottlesXLSX)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { view -> view.exportFailed() }
            }
        }
    }
}
