// Stands in for the Tuya (thingclips) home SDK (it needs Tuya's cloud): accounts, their homes and
// the devices paired in them live in memory. A BLE scan runs on the phone's Bluetooth and reports
// each device advertising a product id; an activation pairs a device heard to the Wi-Fi given and
// adds it to the home its token was made for; a paired device holds a plain cellar's data points,
// answers reads and writes of them and reports each through its listener, as a device does.
package com.thingclips.smart.home.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import com.alibaba.fastjson.JSON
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
import com.thingclips.smart.sdk.bean.DeviceBean
import com.thingclips.smart.sdk.bean.MultiModeActivatorBean

object ThingHomeSdk {

    private class Account(val password: String, val user: User, val homeId: Long)

    private val accounts = mutableMapOf<String, Account>()
    private var current: Account? = null
    private var nextHomeId = 1L
    internal val main by lazy { Handler(Looper.getMainLooper()) }
    private var appKey: String? = null
    /** The devices paired in each home. */
    private val homeDevices = mutableMapOf<Long, MutableList<DeviceBean>>()
    /** Each paired device's data points, by the ids the device reports them under. */
    private val dataPoints = mutableMapOf<String, MutableMap<String, Any>>()
    /** Pairing tokens given, with the home each pairs into. */
    private val tokens = mutableMapOf<String, Long>()
    /** The devices BLE scans heard, by uuid. */
    private val heard = mutableMapOf<String, ScanDeviceBean>()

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
                homeId -> callback.onSuccess(HomeBean(homeId, homeDevices[homeId].orEmpty().toList()))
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

        /** Sets the data points the device has among [dps] (a JSON object) and reports them. */
        override fun publishDps(dps: String, callback: IResultCallback) {
            val points = dataPoints[devId] ?: return callback.onError("DEVICE_NOT_EXIST", "Device $devId does not exist")
            val changes = JSON.parseObject(dps).filterKeys { it in points }
            points.putAll(changes)
            callback.onSuccess()
            report(changes)
        }

        /** Reports the asked data points the device has. */
        override fun getDpList(dpIds: List<String>, callback: IResultCallback) {
            val points = dataPoints[devId] ?: return callback.onError("DEVICE_NOT_EXIST", "Device $devId does not exist")
            callback.onSuccess()
            report(points.filterKeys { it in dpIds })
        }

        private fun report(points: Map<String, Any>) {
            if (points.isNotEmpty()) main.post { listener?.onDpUpdate(devId, JSON.toJSONString(points)) }
        }
    }

    object Activator {

        /** A pairing token for a home of the logged-in account. */
        fun getActivatorToken(homeId: Long, callback: IThingActivatorGetToken) {
            if (current?.homeId != homeId) return callback.onFailure("HOME_NOT_EXIST", "Home $homeId does not exist")
            val token = UUID.randomUUID().toString().replace("-", "").take(8)
            tokens[token] = homeId
            callback.onSuccess(token)
        }

        fun newMultiModeActivator() = this

        /**
         * Pairs the device heard under the bean's uuid with the bean's Wi-Fi and adds it to the
         * token's home. A device not heard, a token not given for that home or a Wi-Fi without
         * name or password get no answer, so activation fails once the bean's timeout has passed.
         */
        fun startActivator(bean: MultiModeActivatorBean, listener: IMultiModeActivatorListener) {
            val homeId = tokens.remove(bean.token)
            if (homeId == null || homeId != bean.homeId || heard[bean.uuid] == null || bean.ssid.isNullOrEmpty() || bean.pwd.isNullOrEmpty()) {
                main.postDelayed({ listener.onFailure(ACTIVATION_TIMEOUT, "No device answered within ${bean.timeout} ms", null) }, bean.timeout)
                return
            }
            main.post {
                val device = DeviceBean(UUID.randomUUID().toString().replace("-", "").take(20), isOnline = true)
                homeDevices.getOrPut(homeId) { mutableListOf() } += device
                dataPoints[device.devId] = plainCellarDataPoints()
                listener.onSuccess(device)
            }
        }

        /** A cellar as it leaves the factory: on, in Celsius, at 12 °C, light off, no alarm. */
        private fun plainCellarDataPoints() = mutableMapOf<String, Any>(
            "1" to true, "26" to "c", "101" to 12, "109" to 12, "117" to 12, "102" to "L", "115" to false,
            "116" to "W", "118" to "BR100", "111" to false, "112" to false, "14" to 0, "105" to false, "114" to false,
        )

        private const val ACTIVATION_TIMEOUT = 408
    }

    @SuppressLint("MissingPermission")
    object BleOperator {
        /** Devices advertise their product id as the service data of this UUID. */
        private val PRODUCT_ID_SERVICE = ParcelUuid.fromString("0000fd50-0000-1000-8000-00805f9b34fb")

        /** Reports each device heard advertising a product id, until the setting's timeout. */
        fun startLeScan(setting: LeScanSetting, response: (ScanDeviceBean) -> Unit) {
            val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner ?: return
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    val productId = result.scanRecord?.getServiceData(PRODUCT_ID_SERVICE)?.toString(Charsets.UTF_8) ?: return
                    val address = result.device.address
                    val device = ScanDeviceBean(address.replace(":", "").lowercase(), productId, 0, address, address)
                    heard[device.id] = device
                    main.post { response(device) }
                }
            }
            scanner.startScan(callback)
            main.postDelayed({ BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.stopScan(callback) }, setting.timeout)
        }
    }
}
