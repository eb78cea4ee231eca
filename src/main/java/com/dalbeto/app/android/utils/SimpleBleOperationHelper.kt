package com.dalbeto.app.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import java.util.UUID

/**
 * One-shot BLE read: connect, find the characteristic, read it once, disconnect.
 */
object SimpleBleOperationHelper {

    /**
     * Reads [characteristicUuid] of [serviceUuid] on [device]. Exactly one of the callbacks runs,
     * on the activity's UI thread: [onRead] with the value, or [onError] when the connection, the
     * service discovery or the read fails.
     */
    @SuppressLint("MissingPermission")
    fun connectByNameAndRead(
        activity: Activity,
        device: BluetoothDevice,
        serviceUuid: String,
        characteristicUuid: String,
        onError: () -> Unit,
        onRead: (ByteArray) -> Unit,
    ) {
        val callback = object : BluetoothGattCallback() {
            private var finished = false

            private fun finish(gatt: BluetoothGatt, value: ByteArray?) {
                if (finished) return
                finished = true
                gatt.disconnect()
                gatt.close()
                activity.runOnUiThread { if (value != null) onRead(value) else onError() }
            }

            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices()
                } else {
                    finish(gatt, null)
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                val characteristic = gatt.getService(UUID.fromString(serviceUuid))
                    ?.getCharacteristic(UUID.fromString(characteristicUuid))
                if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null ||
                    !gatt.readCharacteristic(characteristic)
                ) {
                    finish(gatt, null)
                }
            }

            // Android 13 and later report the value here
            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                value: ByteArray,
                status: Int,
            ) {
                finish(gatt, value.takeIf { status == BluetoothGatt.GATT_SUCCESS })
            }

            // Earlier versions keep it on the characteristic
            @Deprecated("Replaced by the overload with the value from Android 13")
            @Suppress("DEPRECATION")
            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int,
            ) {
                finish(gatt, characteristic.value.takeIf { status == BluetoothGatt.GATT_SUCCESS })
            }
        }
        device.connectGatt(activity, false, callback, BluetoothDevice.TRANSPORT_LE)
    }
}
