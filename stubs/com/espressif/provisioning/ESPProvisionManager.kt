// Stands in for Espressif's provisioning library (its provisioning protocol needs an ESP device): a
// scan runs on the phone's Bluetooth and reports the devices whose advertised name starts with the
// prefix, until its scan period ends; a connection is a GATT connection to the device, told on
// EventBus as the library does; a connected device, as a plain one does, can scan Wi-Fi (it hears
// a few networks) and joins any network it hears with the passphrase it is given.
package com.espressif.provisioning

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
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

internal val main by lazy { Handler(Looper.getMainLooper()) }

@SuppressLint("MissingPermission")
class ESPProvisionManager private constructor(private val context: Context?) {

    private var device: ESPDevice? = null
    private var scanEnd: Runnable? = null
    private var scanCallback: ScanCallback? = null

    /** The device made by the last createESPDevice; asking before any was made is an error. */
    val espDevice: ESPDevice get() = checkNotNull(device) { "createESPDevice has not been called" }

    fun createESPDevice(transportType: ESPConstants.TransportType, securityType: ESPConstants.SecurityType): ESPDevice =
        ESPDevice(context, transportType, securityType).also { device = it }

    fun searchBleEspDevices(prefix: String, listener: BleScanListener) {
        stopBleScan()
        val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner ?: return listener.scanStartFailed()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val name = result.scanRecord?.deviceName ?: result.device.name
                if (name?.startsWith(prefix) == true) listener.onPeripheralFound(result.device, result)
            }

            override fun onScanFailed(errorCode: Int) = listener.onFailure(IllegalStateException("BLE scan failed: $errorCode"))
        }
        scanCallback = callback
        scanEnd = Runnable { stopBleScan(); listener.scanCompleted() }.also { main.postDelayed(it, SCAN_PERIOD_MS) }
        scanner.startScan(callback)
    }

    /** A stopped scan reports nothing more. */
    fun stopBleScan() {
        scanEnd?.let { main.removeCallbacks(it) }
        scanEnd = null
        scanCallback?.let { BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.stopScan(it) }
        scanCallback = null
    }

    companion object {
        private const val SCAN_PERIOD_MS = 10_000L
        private var shared: ESPProvisionManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): ESPProvisionManager =
            shared ?: ESPProvisionManager(context?.applicationContext).also { shared = it }
    }
}

@SuppressLint("MissingPermission")
class ESPDevice internal constructor(
    private val context: Context?,
    private val transportType: ESPConstants.TransportType,
    private val securityType: ESPConstants.SecurityType,
) {
    var proofOfPossession: String? = null

    /** What the connected device says it can do: a plain one scans Wi-Fi. */
    val deviceCapabilities = ArrayList<String>()

    private var gatt: BluetoothGatt? = null
    private var connected = false

    fun connectBLEDevice(bluetoothDevice: BluetoothDevice, primaryServiceUuid: String) {
        gatt = bluetoothDevice.connectGatt(context, false, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                connected = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED
                deviceCapabilities.clear()
                if (connected) deviceCapabilities += "wifi_scan"
                val event = when {
                    connected -> ESPConstants.EVENT_DEVICE_CONNECTED
                    status != BluetoothGatt.GATT_SUCCESS -> ESPConstants.EVENT_DEVICE_CONNECTION_FAILED
                    else -> ESPConstants.EVENT_DEVICE_DISCONNECTED
                }
                main.post { EventBus.getDefault().post(DeviceConnectionEvent(event)) }
            }
        }, BluetoothDevice.TRANSPORT_LE)
    }

    fun disconnectDevice() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
    }

    fun scanNetworks(listener: WiFiScanListener) = main.post {
        if (!connected) listener.onWiFiScanFailed(IllegalStateException("Device is not connected"))
        else listener.onWifiListReceived(ArrayList(NETWORKS_HEARD.map { WiFiAccessPoint(it) }))
    }

    fun provision(ssid: String, passphrase: String, listener: ProvisionListener) = main.post {
        when {
            !connected -> listener.createSessionFailed(IllegalStateException("Device is not connected"))
            ssid !in NETWORKS_HEARD -> {
                listener.wifiConfigSent()
                listener.wifiConfigApplied()
                listener.provisioningFailedFromDevice(ESPConstants.ProvisionFailureReason.UNKNOWN)
            }
            else -> {
                listener.wifiConfigSent()
                listener.wifiConfigApplied()
                listener.deviceProvisioningSuccess()
            }
        }
    }

    private companion object {
        val NETWORKS_HEARD = listOf("Home", "Home-5G", "Neighbours")
    }
}
