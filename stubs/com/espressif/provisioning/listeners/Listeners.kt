// Stands in for the listener interfaces of Espressif's provisioning library.
package com.espressif.provisioning.listeners

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.espressif.provisioning.ESPConstants
import com.espressif.provisioning.WiFiAccessPoint

interface BleScanListener {
    fun scanStartFailed()
    fun onPeripheralFound(device: BluetoothDevice?, scanResult: ScanResult?)
    fun scanCompleted()
    fun onFailure(e: Exception?)
}

interface WiFiScanListener {
    fun onWifiListReceived(wifiList: ArrayList<WiFiAccessPoint>)
    fun onWiFiScanFailed(e: Exception?)
}

interface ProvisionListener {
    fun createSessionFailed(e: Exception)
    fun wifiConfigSent()
    fun wifiConfigFailed(e: Exception)
    fun wifiConfigApplied()
    fun wifiConfigApplyFailed(e: Exception)
    fun provisioningFailedFromDevice(failureReason: ESPConstants.ProvisionFailureReason)
    fun deviceProvisioningSuccess()
    fun onProvisioningFailed(e: Exception)
}
