// Stands in for the Tuya (thingclips) SDK's device and activator interfaces.
package com.thingclips.smart.sdk.api

import com.thingclips.smart.sdk.bean.DeviceBean

interface IResultCallback {
    fun onSuccess()
    fun onError(code: String?, error: String?)
}

interface IDevListener {
    fun onDpUpdate(devId: String, dpStr: String)
    fun onRemoved(devId: String)
    fun onStatusChanged(devId: String, online: Boolean)
    fun onNetworkStatusChanged(devId: String, status: Boolean)
    fun onDevInfoUpdate(devId: String)
}

/**
 * Only four methods are declared; the SDK's IThingDevice has many more.
 */
interface IThingDevice {
    fun registerDevListener(listener: IDevListener)
    fun unRegisterDevListener()
    fun publishDps(dps: String, callback: IResultCallback)
    fun getDpList(dpIds: List<String>, callback: IResultCallback)
}

interface IThingActivatorGetToken {
    fun onSuccess(token: String?)
    fun onFailure(errorCode: String?, errorMsg: String?)
}

interface IMultiModeActivatorListener {
    fun onSuccess(deviceBean: DeviceBean?)
    fun onFailure(code: Int, msg: String?, handle: Any?)
}
