// Stands in for the Tuya (thingclips) home SDK (it needs Tuya's cloud and Tuya hardware): accounts
// and their homes live in memory; no Tuya device exists here, so a home lists no device, a scan
// hears nothing, an activation times out and device commands fail.
package com.thingclips.smart.home.sdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import java.util.UUID
import com.thingclips.smart.android.ble.api.LeScanSetting
import com.thingclips.smart.android.ble.api.ScanDeviceBean
import com.thingclips.smart.android.user.api.ILogoutCallback
import com.thingclips.smart.android.user.api.IUidLoginCallback
import com.thingclips.smart.android.user.bean.User
import com.thingclips.smart.home.sdk.bean.HomeBean
import com.thingclips.smart.home.sdk.callback.IThingHomeResultCallback
import com.thingclips.smart.sdk.api.IDevListener
import com.thingclips.smart.sdk.api.IMultiModeActivatorListener
import com.thingclips.smart.sdk.api.IResultCallback
import com.thingclips.smart.sdk.api.IThingActivatorGetToken
import com.thingclips.smart.sdk.api.IThingDevice
import com.thingclips.smart.sdk.bean.MultiModeActivatorBean

object ThingHomeSdk {

    private class Account(val password: String, val user: User, val homeId: Long)

    private val accounts = mutableMapOf<String, Account>()
    private var current: Account? = null
    private var nextHomeId = 1L
    internal val main by lazy { Handler(Looper.getMainLooper()) }
    private var appKey: String? = null

    @JvmStatic
    fun init(application: Application, appKey: String, appSecret: String) {
        require(appKey.isNotEmpty() && appSecret.isNotEmpty()) { "App key and secret are required" }
        this.appKey = appKey
    }

    @JvmStatic
    fun setDebugMode(debug: Boolean) {}

    @JvmStatic
    fun getUserInstance() = UserManager

    @JvmStatic
    fun newHomeInstance(homeId: Long) = Home(homeId)

    @JvmStatic
    fun newDeviceInstance(devId: String): IThingDevice = Device(devId)

    @JvmStatic
    fun getActivator() = Activator

    @JvmStatic
    fun getActivatorInstance() = Activator

    @JvmStatic
    fun getBleOperator() = BleOperator

    object UserManager {

        /** Registers the uid on first use (with a home when asked), then logs it in with its password. */
        @Synchronized
        fun loginOrRegisterWithUid(countryCode: String, uid: String, password: String, createHome: Boolean, callback: IUidLoginCallback) {
            if (appKey == null) return callback.onError("SDK_NOT_INIT", "SDK is not initialised")
            val account = accounts.getOrPut("$countryCode/$uid") {
                Account(password, User("ay" + UUID.randomUUID().toString().replace("-", "").take(16)), if (createHome) nextHomeId++ else 0L)
            }
            if (account.password != password) return callback.onError("USER_PASSWD_WRONG", "Incorrect password")
            current = account
            callback.onSuccess(account.user, account.homeId)
        }

        @Synchronized
        fun logout(callback: ILogoutCallback) {
            if (current == null) return callback.onError("USER_SESSION_LOSS", "need login again")
            current = null
            callback.onSuccess()
        }

        /** Deletes the logged-in account. */
        @Synchronized
        fun removeUser() {
            val account = current ?: throw IllegalStateException("need login again")
            accounts.values.remove(account)
            current = null
        }
    }

    class Home internal constructor(private val homeId: Long) {
        fun getHomeDetail(callback: IThingHomeResultCallback) {
            when (current?.homeId) {
                null -> callback.onError("USER_SESSION_LOSS", "need login again")
                homeId -> callback.onSuccess(HomeBean(homeId, emptyList()))
                else -> callback.onError("HOME_NOT_EXIST", "Home $homeId does not exist")
            }
        }
    }

    private class Device(private val devId: String) : IThingDevice {
        private var listener: IDevListener? = null

        override fun registerDevListener(listener: IDevListener) {
            this.listener = listener
        }

        override fun unRegisterDevListener() {
            listener = null
        }

        override fun publishDps(dps: String, callback: IResultCallback) = callback.onError("DEVICE_NOT_EXIST", "Device $devId does not exist")

        override fun getDpList(dpIds: List<String>, callback: IResultCallback) = callback.onError("DEVICE_NOT_EXIST", "Device $devId does not exist")
    }

    object Activator {

        /** A pairing token for a home of the logged-in account. */
        fun getActivatorToken(homeId: Long, callback: IThingActivatorGetToken) {
            if (current?.homeId != homeId) return callback.onFailure("HOME_NOT_EXIST", "Home $homeId does not exist")
            callback.onSuccess(UUID.randomUUID().toString().replace("-", "").take(8))
        }

        fun newMultiModeActivator() = this

        /** No device answers, so activation fails once the bean's timeout has passed. */
        fun startActivator(bean: MultiModeActivatorBean, listener: IMultiModeActivatorListener) {
            main.postDelayed({ listener.onFailure(ACTIVATION_TIMEOUT, "No device answered within ${bean.timeout} ms", null) }, bean.timeout)
        }

        private const val ACTIVATION_TIMEOUT = 408
    }

    object BleOperator {
        /** Nothing is heard, so the response is never called; the scan ends with its timeout. */
        fun startLeScan(setting: LeScanSetting, response: (ScanDeviceBean) -> Unit) {}
    }
}
