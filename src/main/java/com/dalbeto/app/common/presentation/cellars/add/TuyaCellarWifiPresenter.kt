/*
 * Drives a Tuya WiFi setup screen: it cancels a pending cellar creation together with its Tuya
 * device, and it updates a Tuya device in two different contexts. Both public update methods pass
 * their own success and failure callbacks to one private helper, so the loading and error handling
 * is shared. Each operation shows a keyed loading indicator, runs the service call inside
 * background, and then hides the indicator on both the success path and the failure path. The
 * services are resolved lazily, and resolution throws if the container has no binding for the
 * type.
 */
package com.dalbeto.app.common.presentation.cellars.add

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.domain.services.CellarFeatureService
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.TuyaCancellationService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView
import kotlin.LazyThreadSafetyMode

/**
 * The presenter for the Tuya WiFi screen of the cellar flow.
 */
open class TuyaCellarWifiPresenter : BasePresenter<TuyaCellarWifiPresenter.View>() {
  // Services are resolved from the PmwKoin container on first use.
  private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
    (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
      ?: throw Exception("Binding does not exists for type : " + CellarService::class)
  }
  internal val tuyaCancellationService: TuyaCancellationService by lazy(LazyThreadSafetyMode.NONE) {
    (PmwKoin.getKoin() as PmwModule).findFirst(TuyaCancellationService::class)
      ?: throw Exception("Binding does not exists for type : " + TuyaCancellationService::class)
  }
  val cellarFeatureService: CellarFeatureService by lazy(LazyThreadSafetyMode.NONE) {
    (PmwKoin.getKoin() as PmwModule).findFirst(CellarFeatureService::class)
      ?: throw Exception("Binding does not exists for type : " + CellarFeatureService::class)
  }

  /**
   * Only cellarId and tuyaDeviceId are needed; they are wrapped in one CancelCreateTuyaCellar,
   * which is passed to both the service call and the local removal.
   */
  fun cancelCellarCreation(cellarId: String, tuyaDeviceId: String) {
    view?.showLoading(true, LoadingKey.CANCELLING)
    launch {
      try {
        val cellar = CancelCreateTuyaCellar(cellarId, tuyaDeviceId)
        background {
          cellarService.cancelCellarAndTuyaDeviceCreation(cellar)
        }
        // This runs only after the service call returns without throwing, so the local list keeps
        // the cellar when the cancellation fails.
        tuyaCancellationService.removeTuyaCellarFromLocalList(cellar)
        view?.cellarDeleted()
        view?.showLoading(false, LoadingKey.CANCELLING)
      } catch (e: Exception) {
        view?.showLoading(false, LoadingKey.CANCELLING)
        showError(e) { it.failedDeletingCellar() }
      }
    }
  }

  /**
   * Sends the update outcome to the ecellar-specific view callbacks.
   */
  fun updateECellarTuyaDeviceBeforeConfirmation(
    tuyaDeviceId: String,
    updateTuyaDevice: UpdateTuyaDevice
  ) = updateTuyaDevice(tuyaDeviceId, updateTuyaDevice, { tuyaDevice: TuyaDevice ->
    view?.ecellarTuyaDeviceUpdated(
      tuyaDevice
    )
  }, { view?.ecellarTuyaDeviceUpdateFailed() })

  fun updateTuyaDeviceAfterWifiChange(tuyaDeviceId: String, updateTuyaDevice: UpdateTuyaDevice) =
    updateTuyaDevice(tuyaDeviceId, updateTuyaDevice, { tuyaDevice: TuyaDevice ->
      view?.tuyaDeviceUpdatedAfterWifiChange(tuyaDevice)
    }, { view?.tuyaDeviceUpdatedAfterWifiChangeFailed() })

  /**
   * Holds the shared update flow; callers choose which view methods receive the updated device or
   * the failure.
   */
  private fun updateTuyaDevice(
    tuyaDeviceId: String,
    updateTuyaDevice: UpdateTuyaDevice,
    onSuccess: (TuyaDevice) -> Unit,
    onError: () -> Unit
  ) {
    view?.showLoading(true, LoadingKey.UPDATING_DEVICE)
    launch {
      try {
        val updated = background {
          cellarService.updateTuyaDevice(tuyaDeviceId, updateTuyaDevice)
        }
        // Loading is hidden before onSuccess runs, so the view callback sees the idle state.
        view?.showLoading(false, LoadingKey.UPDATING_DEVICE)
        onSuccess(updated)
      } catch (e: Exception) {
        view?.showLoading(false, LoadingKey.UPDATING_DEVICE)
        // Unlike cancelCellarCreation, this error lambda ignores its argument and calls the
        // caller's onError instead.
        showError(e) { onError() }
      }
    }
  }

  interface View : BaseView {
    fun ecellarTuyaDeviceUpdated(tuyaDevice: TuyaDevice)

    fun ecellarTuyaDeviceUpdateFailed()

    fun cellarDeleted()

    fun failedDeletingCellar()

    fun tuyaDeviceUpdatedAfterWifiChange(tuyaDevice: TuyaDevice)

    fun tuyaDeviceUpdatedAfterWifiChangeFailed()
  }

  /**
   * Each showLoading(true) call is paired with a showLoading(false) call that uses the same key,
   * on both outcomes.
   */
  enum class LoadingKey {
    CANCELLING,
    UPDATING_DEVICE
  }
}
