/*
 * Adds a cellar from a Bluetooth device: it logs an account in, runs a one-minute BLE scan that
 * reports matching devices to the attached view, and can cancel a pending cellar and device
 * creation. Login errors and found devices reach the view only between onViewAttached and
 * onViewDetached. The services are resolved lazily from the injection container.
 */
package com.dalbeto.app.android.domain.presenters

import androidx.fragment.app.FragmentActivity
import com.thingclips.smart.android.ble.api.LeScanSetting
import com.thingclips.smart.android.ble.api.ScanType
import com.thingclips.smart.home.sdk.ThingHomeSdk
import com.dalbeto.app.android.domain.models.TuyaScanResult
import com.dalbeto.app.android.domain.services.BluetoothService
import com.dalbeto.app.android.domain.services.TuyaService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.cellars.add.SearchTuyaCellarPresenter
import io.github.aakira.napier.Napier

class AndroidSearchTuyaCellarPresenter : SearchTuyaCellarPresenter() {

    interface View : SearchTuyaCellarPresenter.View {
        fun onRegisterErrror()
        fun onDeviceFound(device: TuyaScanResult)
    }

    private var tuyaView: View? = null

    private val tuyaService: TuyaService by PmwKoin.inject()
    private val bluetoothService: BluetoothService by PmwKoin.inject()
    private val cellarService: CellarService by PmwKoin.inject()

    private var productIdsFilter = listOf<String>()

    override fun onViewAttached(view: SearchTuyaCellarPresenter.View) {
        super.onViewAttached(view)
        // The attached view must implement the nested View interface, or this cast throws.
        tuyaView = view as View
    }

    override fun onViewDetached() {
        super.onViewDetached()
        tuyaView = null
    }

    suspend fun deleteUnstopable(cellarId: String, tuyaDeviceId: String) {
        cellarService.cancelCellarAndTuyaDeviceCreation(CancelCreateTuyaCellar(cellarId, tuyaDeviceId))
    }

    /**
     * The callback gets the pair's second value and the user's uid. On any failure it is not
     * called; the error is logged and the view is told instead.
     */
    fun registerAccount(username: String, password: String, callback: (Long, String) -> Unit) {
        launch {
            try {
                val user = tuyaService.loginUser(username, password)
                callback(user.second, user.first.uid)
            } catch (ex: Throwable) {
                Napier.e("AndroidSearchTuyaCellarPresenter.registerAccount", ex)
                tuyaView?.onRegisterErrror()
            }
        }
    }

    fun scanForDevice(productIdsFilter: List<String>) {
        this.productIdsFilter = productIdsFilter

        // The timeout is 60,000 ms, so the scan stops after one minute.
        val setting = LeScanSetting.Builder()
            .setTimeout(1 * 60_000L)
            .addScanType(ScanType.SINGLE).build()
        // Devices are numbered in the order they are reported, starting at 0 on each call, so the
        // first match is labelled "Cellar #0 - <id>".
        var deviceFoundId = 0
        // Holds the ids seen in this scan only, so each new call can report the same devices
        // again.
        val discoverBtIds = mutableListOf<String>()

        ThingHomeSdk.getBleOperator().startLeScan(setting) {
            // Report each device only once, and only if it matches the product filter (an empty filter accepts all)
            if (!discoverBtIds.contains(it.id) && (productIdsFilter.isEmpty() || productIdsFilter.contains(it.productId))) {
                discoverBtIds.add(it.id)
                tuyaView?.onDeviceFound(TuyaScanResult("Cellar #${deviceFoundId++} - ${it.id}", it.id, it.deviceType, it.address, it.mac, it.productId))
            }
        }
    }

    fun checkIfBTPermsNeeded(requireActivity: FragmentActivity): Boolean {
        return bluetoothService.checkIfBTPermsNeeded(requireActivity)
    }
}
