// Stands in for the Tuya (thingclips) SDK's user callbacks.
package com.thingclips.smart.android.user.api

import com.thingclips.smart.android.user.bean.User

interface IUidLoginCallback {
    fun onSuccess(user: User?, homeId: Long)
    fun onError(code: String, error: String)
}

interface ILogoutCallback {
    fun onSuccess()
    fun onError(code: String?, error: String?)
}
