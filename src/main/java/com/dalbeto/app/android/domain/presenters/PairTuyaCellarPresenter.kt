/*
 * Pairs a scanned Tuya device with a home over Wi-Fi and reports the result to the attached
 * screen. pairDevice checks the credentials, then in a coroutine gets an activator token for the
 * home, fills a multi-mode activator bean from the scan result, and starts the activator. The
 * listener turns its outcome into loading, paired or failed calls on the view. getActivatorToken
 * turns the token callback into a suspending call, so pairing waits for a token before it starts.
 */
package com.dalbeto.app.android.domain.presenters

import com.thingclips.smart.home.sdk.ThingHomeSdk
import com.thingclips.smart.sdk.api.IMultiModeActivatorListener
import com.thingclips.smart.sdk.api.IThingActivatorGetToken
import com.thingclips.smart.sdk.bean.DeviceBean
import com.thingclips.smart.sdk.bean.MultiModeActivatorBean
import com.dalbeto.app.android.domain.models.TuyaScanResult
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.cellars.add.TuyaCellarWifiPresenter
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PairTuyaCellarPresenter : TuyaCellarWifiPresenter() {
    /**
     * Resolved on first use without locking; throws if no CellarService binding is found.
     */
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class) as CellarService?
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }

    companion object {
        /**
         * Key passed to every showLoading call here, so each hide matches the show for the same
         * task.
         */
        private const val UPDATING_DEVICE = "updating_device"
    }

    /**
     * Adds the pairing outcomes to the base view; the attached view must implement it.
     */
    interface View : TuyaCellarWifiPresenter.View {
        fun onTuyaDevicePaired(devId: String)
        fun onTuyaDevicePairingFailed(code: Int)
    }

    var tuyaView: View? = null

    override fun onViewAttached(view: TuyaCellarWifiPresenter.View) {
        super.onViewAttached(view)
        // The cast throws ClassCastException if the attached view does not implement this View.
        this.tuyaView = view as View
    }

    // A pairing still running reaches no view once its screen is gone.
    override fun onViewDetached() {
        tuyaView = null
    }

    /**
     * Cancels the creation of a cellar and of its Tuya device
     */
    suspend fun deleteUnstopable(cellarId: String, tuyaDeviceId: String) {
        // Suspends until the service call finishes, so callers must run it inside a coroutine.
        cellarService.cancelCellarAndTuyaDeviceCreation(CancelCreateTuyaCellar(cellarId, tuyaDeviceId))
    }

    /**
     * Pair device performed by Tuya
     */
    fun pairDevice(selectedItem: TuyaScanResult, homeId: Long, ssid: String, password: String) {
        // Both values must be non-empty; otherwise an error is shown and no coroutine is started.
        if (ssid.isNotEmpty() && password.isNotEmpty()) {
            launch {
                view?.showLoading(true, UPDATING_DEVICE)
                try {
                    val bean = MultiModeActivatorBean()
                    // Suspends until the token callback fires; a failure throws and lands in the
                    // catch below.
                    val token = getActivatorToken(homeId)
                    bean.let {
                        it.token = token
                        it.ssid = ssid
                        it.pwd = password
                        it.deviceType = selectedItem.deviceType
                        it.uuid = selectedItem.id
                        it.address = selectedItem.address
                        it.mac = selectedItem.mac
                        it.homeId = homeId
                        it.timeout = 120000
                    }
                    // The try covers only the token request and this start call; the outcome is
                    // handled in the listener methods.
                    ThingHomeSdk.getActivator().newMultiModeActivator().startActivator(
                        bean,
                        object : IMultiModeActivatorListener {
                            override fun onSuccess(deviceBean: DeviceBean?) {
                                if (deviceBean != null) {
                                    view?.showLoading(false, UPDATING_DEVICE)
                                    tuyaView?.onTuyaDevicePaired(deviceBean.devId)
                                } else {
                                    view?.showLoading(false, UPDATING_DEVICE)
                                    // A success without a device bean is reported with code -1.
                                    tuyaView?.onTuyaDevicePairingFailed(-1)
                                    showError(Throwable("Device not paired"))
                                }
                            }

                            override fun onFailure(code: Int, msg: String?, handle: Any?) {
                                view?.showLoading(false, UPDATING_DEVICE)
                                tuyaView?.onTuyaDevicePairingFailed(code)
                                showError(Throwable("Error: $code - $msg"))
                            }
                        }
                    )
                } catch (e: Throwable) {
                    Napier.e("Pair Device Exception", e)
                    view?.showLoading(false, UPDATING_DEVICE)
                    view?.showError(e)
                }
            }
        } else {
            view?.showError(Throwable("Password and/or ssid is empty"))
        }
    }

    fun getCellarFeatures(cellar: Cellar): List<CellarFeature> {
        return cellarFeatureService.getCellarFeatures(cellar)
    }

    /**
     * Resumes the coroutine once from whichever callback fires: a non-null token resumes normally,
     * while a null token or a failure resumes with an exception.
     */
    private suspend fun getActivatorToken(homeId: Long): String = suspendCoroutine { continuation ->
        ThingHomeSdk.getActivatorInstance().getActivatorToken(homeId, object : IThingActivatorGetToken {
            override fun onSuccess(token: String?) {
                if (token != null) {
                    continuation.resume(token)
                } else {
                    continuation.resumeWithException(Exception("Token not found"))
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                // For example, errorCode "E1" with errorMsg "bad" gives the message "bad (E1)".
                continuation.resumeWithException(Throwable("$errorMsg ($errorCode)"))
            }
        })
    }
}
