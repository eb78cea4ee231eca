package com.dalbeto.app.android.start

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.dalbeto.app.android.ui.cellar.add.connected.SearchBluetoothCellarFragment
import java.nio.ByteBuffer
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone's Bluetooth and what is in its range, as Robolectric's shadows give them: Bluetooth and
 * location on and allowed, the back-end replacement's first e-cellar advertising under its MAC
 * address and serving its device id over GATT, and a Tuya cellar of each model the back end
 * configures, advertising its product id.
 */
object HostBluetooth {

    /** Before each start, once the back end is up. */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val scanner = shadowOf(adapter.bluetoothLeScanner)

        val eCellar = AppLauncher.backend.store.eCellars.first()
        val serviceUuid = UUID.fromString(SearchBluetoothCellarFragment.SERVICE_READ_DEVICE_ID)
        val device = adapter.getRemoteDevice(eCellar.macAddress)
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(
                BluetoothGattCharacteristic(
                    UUID.fromString(SearchBluetoothCellarFragment.CHARACTERISTIC_READ_DEVICE_ID),
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ,
                ).apply { @Suppress("DEPRECATION") setValue(uuidBytes(UUID.fromString(eCellar.deviceId))) }
            )
            shadowOf(gatt).addDiscoverableService(service)
            // The device answers the connection a moment later, as a radio does.
            Handler(Looper.getMainLooper()).post { gatt.connect() }
        }
        val name = eCellar.macAddress.replace(":", "").lowercase()
        scanner.addScanResult(heard(device, field(0x09, name.toByteArray()), field(0x07, uuidBytes(serviceUuid).reversedArray())))

        AppLauncher.backend.store.tuyaConfigs.forEachIndexed { index, config ->
            val tuya = adapter.getRemoteDevice("DC:23:4D:00:00:%02X".format(index))
            scanner.addScanResult(heard(tuya, field(0x16, byteArrayOf(0x50, 0xFD.toByte()) + config.tuyaProductId.toByteArray())))
        }
    }

    private fun uuidBytes(uuid: UUID): ByteArray =
        ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()

    /** One advertising field: its length, its type and its data. */
    private fun field(type: Int, data: ByteArray) = byteArrayOf((data.size + 1).toByte(), type.toByte()) + data

    @Suppress("DEPRECATION")
    private fun heard(device: BluetoothDevice, vararg fields: ByteArray) =
        ScanResult(device, ScanRecord.parseFromBytes(fields.fold(field(0x01, byteArrayOf(0x06))) { all, it -> all + it }), -50, 0L)
}
