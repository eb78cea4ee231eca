// Stands in for the Tuya (thingclips) SDK's home.
package com.thingclips.smart.home.sdk.bean

import com.thingclips.smart.sdk.bean.DeviceBean

class HomeBean(val homeId: Long, val deviceList: List<DeviceBean>)
