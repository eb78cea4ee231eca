// Stands in for Espressif's provisioning library (it needs a BLE radio and an ESP device): a scan
// finds no device and completes after its scan period, a connection attempt fails (posted on
// EventBus as the library does), and a device that never connected can neither scan Wi-Fi nor be
// provisioned.
package com.espressif.provisioning

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.espressif.provisioning.listeners.BleScanListener
import com.espressif.provisioning.listeners.ProvisionListener
import com.espressif.provisioning.listeners.WiFiScanListener
import org.greenrobot.eventbus.EventBus

object ESPConstants {
    const val EVENT_DEVICE_CONNECTED = 1
    const val EVENT_DEVICE_CONNECTION_FAILED = 2
    const val EVENT_DEVICE_DISCONNECTED = 3

    enum class TransportType { TRANSPORT_BLE }
    enum class SecurityType { SECURITY_1 }
    enum class ProvisionFailureReason { UNKNOWN }
}

class DeviceConnectionEvent(val eventType: Int)

class WiFiAccessPoint(val wifiName: String?)

class ESPProvisionManager private constructor() {

    private val main = Handler(Looper.getMainLooper())
    private var device: ESPDevice? = null
    private var scanEnd: Runnable? = null

    /** The device made by the last createESPDevice; asking before any was made is an error. */
    val espDevice: ESPDevice get() = checkNotNull(device) { "createESPDevice has not been called" }

    fun createESPDevice(transportType: ESPConstants.TransportType, securityType: ESPConstants.SecurityType): ESPDevice =
        ESPDevice(transportType, securityType).also { device = it }

    fun searchBleEspDevices(prefix: String, listener: BleScanListener) {
        stopBleScan()
        scanEnd = Runnable { scanEnd = null; listener.scanCompleted() }.also { main.postDelayed(it, SCAN_PERIOD_MS) }
    }

    /** A stopped scan reports nothing more. */
    fun stopBleScan() {
        scanEnd?.let { main.removeCallbacks(it) }
        scanEnd = null
    }

    companion object {
        private const val SCAN_PERIOD_MS = 10_000L
        private val shared by lazy { ESPProvisionManager() }

        @JvmStatic
        fun getInstance(context: Context?): ESPProvisionManager = shared
    }
}

class ESPDevice internal constructor(
    private val transportType: ESPConstants.TransportType,
    private val securityType: ESPConstants.SecurityType,
) {
    var proofOfPossession: String? = null

    /** Read from a connected device; none ever connects here. */
    val deviceCapabilities = ArrayList<String>()

    fun connectBLEDevice(bluetoothDevice: BluetoothDevice, primaryServiceUuid: String) {
        EventBus.getDefault().post(DeviceConnectionEvent(ESPConstants.EVENT_DEVICE_CONNECTION_FAILED))
    }

    /** Nothing is connected, so nothing is disconnected and no event is posted. */
    fun disconnectDevice() {}

    fun scanNetworks(listener: WiFiScanListener) {
        listener.onWiFiScanFailed(IllegalStateException("Device is not connected"))
    }

    fun provision(ssid: String, passphrase: String, listener: ProvisionListener) {
        listener.createSessionFailed(IllegalStateException("Device is not connected"))
    }
}
