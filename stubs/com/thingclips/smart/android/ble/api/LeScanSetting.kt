// Stands in for the Tuya (thingclips) SDK's BLE scan types.
package com.thingclips.smart.android.ble.api

enum class ScanType { SINGLE }

class LeScanSetting private constructor(internal val timeout: Long, internal val scanTypes: Set<ScanType>) {
    class Builder {
        private var timeout = 0L
        private val scanTypes = mutableSetOf<ScanType>()

        fun setTimeout(timeout: Long) = apply { this.timeout = timeout }

        fun addScanType(type: ScanType) = apply { scanTypes += type }

        fun build() = LeScanSetting(timeout, scanTypes.toSet())
    }
}

/** What a scan reports for each device heard. */
class ScanDeviceBean(val id: String, val productId: String, val deviceType: Int, val address: String, val mac: String)
