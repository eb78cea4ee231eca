// Stands in for the Tuya (thingclips) SDK's device and activation beans.
package com.thingclips.smart.sdk.bean

class DeviceBean(val devId: String, val isOnline: Boolean)

class MultiModeActivatorBean {
    var token: String? = null
    var ssid: String? = null
    var pwd: String? = null
    var deviceType = 0
    var uuid: String? = null
    var address: String? = null
    var mac: String? = null
    var homeId = 0L
    var timeout = 0L
}
