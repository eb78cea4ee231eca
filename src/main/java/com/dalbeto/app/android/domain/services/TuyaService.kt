/*
 * Wraps the Thing Home SDK in coroutine-friendly calls. Construction initialises the SDK with an
 * app key and secret read from resources. Each suspend function turns a callback API into a
 * suspendCoroutine that resumes with a value or an exception. Failures go through errorHook, which
 * logs them and re-runs initialisation when the message asks for a new login; they are then
 * rethrown, except in getDps, which returns false. A single device handle lives in manager:
 * fetchDeviceManager must run before queryDpValue or getDps can reach a device.
 */
package com.dalbeto.app.android.domain.services

import android.app.Application
import com.alibaba.fastjson.JSON
import com.thingclips.smart.android.user.api.ILogoutCallback
import com.thingclips.smart.android.user.api.IUidLoginCallback
import com.thingclips.smart.android.user.bean.User
import com.thingclips.smart.home.sdk.ThingHomeSdk
import com.thingclips.smart.home.sdk.bean.HomeBean
import com.thingclips.smart.home.sdk.callback.IThingHomeResultCallback
import com.thingclips.smart.sdk.api.IDevListener
import com.thingclips.smart.sdk.api.IResultCallback
import com.thingclips.smart.sdk.api.IThingDevice
import com.thingclips.smart.sdk.bean.DeviceBean
import com.dalbeto.app.android.R
import com.dalbeto.app.android.utils.debug
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TuyaService(private val app: Application) {
    private val key = app.resources.getString(R.string.APP_KEY)
    private val secret = app.resources.getString(R.string.APP_SECRET)
    private val debug = true

    /**
     * Set to true only when SDK initialisation returns without throwing; nothing here sets it back
     * to false.
     */
    var isTuyaLogged = false
    /**
     * Handle for the one device whose listener is registered; null until fetchDeviceManager
     * succeeds and after unregisterDeviceManager.
     */
    private var manager: IThingDevice? = null

    init {
        login()
    }

    private fun login() {
        try {
            // Initialises the SDK rather than signing in a user; exceptions are only logged, so
            // the constructor never throws from here.
            ThingHomeSdk.init(app, key, secret)
            ThingHomeSdk.setDebugMode(debug)
            isTuyaLogged = true
        } catch (e: Exception) {
            debug(this, "TuyaService init error: " + e.message)
        }
    }

    // Logs the error and re-initialises the SDK when the session has expired
    private suspend fun errorHook(e: Throwable) {
        e.message?.let {
            debug(this, "Error: $it")
            // Plain substring match on the message; any other error is only logged.
            if (it.contains("need login again")) {
                debug(this, "Reload Login")
                login()
            }
        }
    }

    suspend fun getDevice(homeId: Long, deviceId: String?): DeviceBean? = try {
        suspendCoroutine { continuation ->
            ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object: IThingHomeResultCallback {
                override fun onSuccess(bean: HomeBean?) {
                    try {
                        // first throws when no device has the given id; the catch below passes
                        // that exception to the caller, so "No device found" arises only when the
                        // bean or its device list is null.
                        val device = bean?.deviceList?.let { devices ->
                            devices.first { it.devId ==  deviceId}
                        }
                        device?.let {
                            // An offline device yields null rather than an error, so callers get
                            // null for offline and an exception for missing.
                            if (it.isOnline) {
                                continuation.resume(it)
                            } else {
                                continuation.resume(null)
                            }
                        } ?: run {
                            continuation.resumeWithException(Exception("No device found"))
                        }
                    } catch (error: Throwable) {
                        continuation.resumeWithException(error)
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    continuation.resumeWithException(Exception(errorMsg ?: "No device found"))
                }

            })
        }
    } catch (e: Throwable) {
        // Runs before the rethrow so an expired session is re-initialised before the caller sees
        // the failure.
        errorHook(e)
        throw e
    }

    suspend fun loginUser(tuyaId: String, tuyaPassword: String): Pair<User, Long> = try {
        suspendCoroutine { continuation ->
            ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("33", tuyaId, tuyaPassword, true, object : IUidLoginCallback {
                // Resumes with the user paired with the home id; a null user becomes an exception.
                override fun onSuccess(user: User?, homeId: Long) {
                    user?.let {
                        continuation.resume(it to homeId)
                    } ?: run {
                        continuation.resumeWithException(Exception("No user found"))
                    }
                }

                override fun onError(code: String, error: String) {
                    continuation.resumeWithException(Exception(error))
                }
            })
        }
    } catch (e: Throwable) {
        errorHook(e)
        throw e
    }

    suspend fun logoutUser() {
        try {
            // With no user instance the logout is skipped entirely.
            ThingHomeSdk.getUserInstance()?.let {
                suspendCoroutine<Unit> { continuation ->
                    ThingHomeSdk.getUserInstance().logout(object : ILogoutCallback {
                        // Logout errors resume like success, so this method throws only if the
                        // calls themselves throw.
                        override fun onError(code: String?, error: String?) {
                            continuation.resume(Unit)
                        }

                        override fun onSuccess() {
                            continuation.resume(Unit)
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            errorHook(e)
            throw e
        }
    }

    suspend fun queryDpValue(id: String, value: Any?) {
        // Builds a one-entry JSON object, e.g. id "1" with value true gives {"1":true}.
        val stringValue = JSON.toJSONString(mapOf(id to value))
        try {
            suspendCoroutine<Unit> { continuation ->
                manager?.publishDps(stringValue, object: IResultCallback {
                    override fun onSuccess() {
                        continuation.resume(Unit)
                    }
                    override fun onError(code: String?, error: String?) {
                        continuation.resumeWithException(Exception(error))
                    }
                }) ?: continuation.resumeWithException(Exception("No device manager"))
            }
        } catch (e: Throwable) {
            errorHook(e)
            throw e
        }
    }

    suspend fun getDps(dpsArray: Array<String>): Boolean = try {
        // The pair holds a success flag and an optional error message.
        val result = suspendCoroutine<Pair<Boolean, String?>> { continuation ->
            try {
                manager?.getDpList(dpsArray.toList(), object: IResultCallback {
                    override fun onSuccess() {
                        continuation.resume(true to null)
                    }
                    override fun onError(code: String?, error: String?) {
                        continuation.resume(false to error)
                    }
                }) ?: continuation.resume(false to null)
            } catch (e: Throwable) {
                continuation.resume(false to e.message)
            }
        }
        // The message is wrapped only so errorHook can check for session expiry; nothing is thrown
        // here.
        result.second?.let { errorHook(Throwable(it)) }
        result.first
    } catch (e: Throwable) {
        errorHook(e)
        false
    }

    fun unregisterDeviceManager() {
        // The listener is removed before the reference is dropped, so the old device stops calling
        // its dpUpdated.
        manager?.unRegisterDevListener()
        manager = null
    }

    suspend fun fetchDeviceManager(devId: String, dpUpdated: (String, Any?) -> Unit) {
        try {
            // Any previous device handle is released first, so only one listener is active at a
            // time.
            unregisterDeviceManager()
            val newManager = ThingHomeSdk.newDeviceInstance(devId)

            newManager.registerDevListener(object : IDevListener {
                override fun onDpUpdate(devId: String, dpStr: String) {
                    // For dpStr {"1":true,"2":50}, dpUpdated is called with ("1", true) and then
                    // ("2", 50).
                    val updates = JSON.parseObject(dpStr)
                    updates.entries.forEach { dp ->
                        dpUpdated(dp.key, dp.value)
                    }
                }

                override fun onRemoved(devId: String) {}
                override fun onStatusChanged(devId: String, online: Boolean) {}
                override fun onNetworkStatusChanged(devId: String, status: Boolean) {}
                override fun onDevInfoUpdate(devId: String) {}
            })

            // Assigned only after registration succeeds, so a failure leaves manager null.
            manager = newManager
        } catch (e: Throwable) {
            errorHook(e)
            throw e
        }
    }

    suspend fun deleteUser() {
        try {
            // removeUser is given no callback, so only exceptions thrown synchronously reach the
            // catch.
            ThingHomeSdk.getUserInstance().removeUser()
        } catch (e: Throwable) {
            errorHook(e)
            throw e
        }
    }

}
