// Stands in for the Tuya (thingclips) SDK's home callback.
package com.thingclips.smart.home.sdk.callback

import com.thingclips.smart.home.sdk.bean.HomeBean

interface IThingHomeResultCallback {
    fun onSuccess(bean: HomeBean?)
    fun onError(errorCode: String?, errorMsg: String?)
}
