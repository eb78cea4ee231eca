/*
 * Finds a nearby connectable cellar over Bluetooth LE, reads its device id, asks the presenter for
 * the matching cellar, then opens a provisioning connection and hands off to the Wi-Fi selection
 * screen. onViewCreated reads the navigation arguments and starts a name-prefix scan. The first
 * peripheral that advertises service UUIDs stops the scan and goes to connectToDevice, which reads
 * one characteristic and turns it into a dashed device id for presenter.findCellarByDeviceId. The
 * presenter answers through cellarFound or findCellarFailed. cellarFound starts the provisioning
 * connection, whose outcome arrives as a DeviceConnectionEvent on EventBus and decides the next
 * screen.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Bundle
import android.os.ParcelUuid
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.afollestad.vvalidator.util.hide
import com.afollestad.vvalidator.util.show
import com.espressif.provisioning.DeviceConnectionEvent
import com.espressif.provisioning.ESPConstants
import com.espressif.provisioning.ESPProvisionManager
import com.espressif.provisioning.listeners.BleScanListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.RippleBackground
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.utils.asHexString
import com.dalbeto.app.android.utils.debug
import com.dalbeto.app.android.utils.SimpleBleOperationHelper
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.presentation.cellars.add.FindConnectedCellarPresenter
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.aakira.napier.Napier
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import org.greenrobot.eventbus.ThreadMode

class SearchBluetoothCellarFragment : BaseFragment(), FindConnectedCellarPresenter.View {

    companion object {

        /**
         * Service and characteristic that connectToDevice reads to get the raw device id bytes.
         */
        const val SERVICE_READ_DEVICE_ID = "FF000400-4652-494F-4347-454F4C414E45"
        const val CHARACTERISTIC_READ_DEVICE_ID = "FF000410-4652-494F-4347-454F4C414E45"

        /**
         * Argument keys used by bundle and the unbundle/get helpers below; both sides must use the
         * same key.
         */
        private const val EXTRA_MAC_ADDRESS = "MAC"
        private const val EXTRA_IS_UPDATE = "IS_UPDATE"

        //ECellar V2
        private const val EXTRA_IS_BOTH_TUYA_ECELLAR = "IS_BOTH_TUYA_ECELLAR"
        private const val CELLAR_REFERENCE_EXTRA = "CELLAR_REFERENCE_EXTRA"
        private const val TUYA_DEVICE_EXTRA = "TUYA_DEVICE_EXTRA"

        /**
         * Only macAddress and the two flags are always stored. cellarReference and tuyaDevice are
         * serialized into nested bundles only when they are non-null, so the matching getters
         * return null when they are absent.
         */
        fun bundle(
            macAddress: String,
            isUpdate: Boolean,
            isBothTuyaECellar: Boolean = false,
            cellarReference: Cellar? = null,
            tuyaDevice: TuyaDevice? = null
        ): Bundle {

            return bundleOf(
                EXTRA_MAC_ADDRESS to macAddress,
                EXTRA_IS_UPDATE to isUpdate,
                EXTRA_IS_BOTH_TUYA_ECELLAR to isBothTuyaECellar
            ).apply {
                cellarReference?.let {
                    putBundle(
                        CELLAR_REFERENCE_EXTRA,
                        Bundlizer.bundle(Cellar.serializer(), it)
                    )
                }
                tuyaDevice?.let {
                    putBundle(
                        TUYA_DEVICE_EXTRA,
                        Bundlizer.bundle(TuyaDevice.serializer(), it)
                    )
                }
            }
        }

        /**
         * Throws when the MAC entry is missing, so every caller of this fragment must go through
         * bundle.
         */
        fun unbundleMacAddress(bundle: Bundle): String = bundle.getString(EXTRA_MAC_ADDRESS)!!

        /**
         * A missing entry reads as false, the same default that bundle gives.
         */
        fun unbundleIsUpdate(bundle: Bundle): Boolean = bundle.getBoolean(EXTRA_IS_UPDATE)

        fun unbundleIsBothTuyaECellar(bundle: Bundle): Boolean = bundle.getBoolean(EXTRA_IS_BOTH_TUYA_ECELLAR)

        fun getCellarReference(bundle: Bundle): Cellar? = bundle.getBundle(CELLAR_REFERENCE_EXTRA)?.let {
            Bundlizer.unbundle(Cellar.serializer(), it)
        }

        fun getTuyaDevice(bundle: Bundle): TuyaDevice? = bundle.getBundle(TUYA_DEVICE_EXTRA)?.let {
            Bundlizer.unbundle(TuyaDevice.serializer(), it)
        }
    }

    /**
     * Resolved on first access from the Koin container, and an exception is thrown when no
     * presenter binding exists. NONE means first access is not synchronized.
     */
    private val presenter: FindConnectedCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule)
            .findFirst(FindConnectedCellarPresenter::class) as FindConnectedCellarPresenter?
            ?: throw Exception("Binding does not exists for type : ${FindConnectedCellarPresenter::class}")
    }

    /**
     * Used as the advertised-name prefix for the BLE scan, not matched against a hardware address.
     */
    private lateinit var mac: String
    private var proofOfPossession = "abcd1234"
    /**
     * Service UUIDs from the scan record of the device being read. cellarFound connects using the
     * first entry.
     */
    private var servicesUuids = listOf<ParcelUuid>()

    /**
     * The cellar returned by the presenter. Every failure path clears it, and onEvent needs it
     * non-null to build the full Wi-Fi bundle.
     */
    private var cellarFound: Cellar? = null
    private lateinit var rippleAnimation: RippleBackground
    /**
     * Makes sure only the first matching peripheral in a scan starts connectToDevice.
     */
    private var deviceFound: Boolean = false
    private lateinit var cancelButton: MaterialButton
    /**
     * Set to false once the device is connected and able to scan Wi-Fi, so
     * destroyESPProviderManager keeps the link open for the Wi-Fi screen.
     */
    private var needDisconnection = true
    private var isUpdate = false

    //ECellar V2
    private var cellarReference: Cellar? = null
    private var tuyaDevice: TuyaDevice? = null
    private var isBothTuyaECellar = false
    /**
     * Dashed id built in connectToDevice. onEvent refuses to go on to Wi-Fi selection while it is
     * null.
     */
    private var deviceId: String? = null
    private var isTuyaConnectionRedirection: Boolean = false
    private lateinit var stepEcellarV2SearchBleCellar: TextView

    private var bluetoothDevice: BluetoothDevice? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_search_bluetooth_cellar, container, false)

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rippleAnimation = view.findViewById(R.id.rippleAnimation)
        cancelButton = view.findViewById(R.id.cancelButton) as MaterialButton
        stepEcellarV2SearchBleCellar = view.findViewById(R.id.stepEcellarV2SearchBleCellar)

        val arguments = arguments
        if (arguments != null) {
            mac = unbundleMacAddress(arguments)
            isUpdate = unbundleIsUpdate(arguments)
            isBothTuyaECellar = unbundleIsBothTuyaECellar(arguments)
            cellarReference = getCellarReference(arguments)
            tuyaDevice = getTuyaDevice(arguments)
        } else {
            // Logs and pops the back stack, but execution still goes on past this branch.
            Napier.e("SearchBluetoothCellarFragment: onViewCreated: arguments is null")
            findNavController().popBackStack()
        }

        // The presenter and the EventBus registration are both undone in onDestroyView. The
        // EventBus registration is what delivers the onEvent and onEventError callbacks.
        presenter.attachView(this)
        EventBus.getDefault().register(this)

        // Cancel stops the scan and drops any connection before finishing the host activity.
        cancelButton.setOnClickListener {
            destroyESPProviderManager()
            requireActivity().finish()
        }

        // Shows a step header with step "1" only for a cellar flagged as both-connected, matching
        // the step text passed in navigateToBluetoothCellarNotFoundFragment.
        if (cellarReference?.isBothECellarAndTuyaConnected == true) {
            stepEcellarV2SearchBleCellar.text =
                getString(R.string.cellar_add_ecellar_step_header, "1")
            stepEcellarV2SearchBleCellar.show()
        } else {
            stepEcellarV2SearchBleCellar.hide()
        }

        startFindDevice(mac)
    }

    override fun onResume() {
        super.onResume()

        if (isTuyaConnectionRedirection) {
            presenter.attachView(this)

            startFindDevice(mac)
            isTuyaConnectionRedirection = false
        }
    }

    /**
     * Cleanup runs before super so the scan and connection end while the fragment still has its
     * context.
     */
    override fun onDestroyView() {
        FirebaseCrashlytics.getInstance().log("SearchBluetoothCellarFragment - onDestroyView stop BleScan")
        destroyESPProviderManager()
        presenter.detachView()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Every throwable is swallowed, so cleanup never crashes teardown. The disconnect is skipped
     * after a hand-off to Wi-Fi selection, but the scan is always stopped.
     */
    private fun destroyESPProviderManager() {
        try {
            if (needDisconnection) {
                ESPProvisionManager.getInstance(context).espDevice.disconnectDevice()
            }
            ESPProvisionManager.getInstance(context).stopBleScan()
        } catch (ignored: Throwable) {
        }
    }

    private fun navigateToBluetoothCellarNotFoundFragment() {
        // Passes "1" as the step text only when the reference cellar is both-connected, otherwise
        // null.
        val bundle = BluetoothCellarNotFoundFragment.bundle(
            cellarReference?.let {
                if (it.isBothECellarAndTuyaConnected)
                    "1"
                else null
            }
        )
        findNavController().navigate(
            R.id.action_searchBluetoothCellarFragment_to_bluetoothCellarNotFoundFragment,
            bundle
        )
    }

    /**
     * Called by the presenter after a device id lookup succeeds. Nothing happens if no Bluetooth
     * device was stored by connectToDevice. The connection result does not come back here; it
     * comes back through onEvent.
     */
    override fun cellarFound(cellar: Cellar) {
        bluetoothDevice?.let { bluetoothDevice ->
            val esprov = ESPProvisionManager.getInstance(context)
            val espDevice = esprov.espDevice
            espDevice.proofOfPossession = proofOfPossession
            try {
                Napier.d("Device services = $servicesUuids")
                // An empty servicesUuids list makes index 0 throw here, and the catch then clears
                // cellarFound without navigating anywhere.
                Napier.d("Device primary service = ${servicesUuids[0]}")
                debug(this, "Mac add: ${bluetoothDevice.address}")
                // Stored before connecting so that onEvent can read it when EVENT_DEVICE_CONNECTED
                // arrives.
                cellarFound = cellar
                espDevice.connectBLEDevice(bluetoothDevice, servicesUuids[0].toString())
            } catch (e: Exception) {
                cellarFound = null
                Napier.e("Failed", e)
            }
        }
    }

    /**
     * Presenter path when no cellar matches the device id. The retry button dismisses the dialog
     * and goes back.
     */
    override fun findCellarFailed() {
        cellarFound = null
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.cellar_add_connected_cellar_not_fount_alert_title)
            .setMessage(R.string.cellar_add_connected_cellar_not_fount_alert_description)
            .dalbeto(positiveText = R.string.common_retry) { dialog, _ ->
                dialog.dismiss()
                pressBackButton()
            }
    }

    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber throws. Here it is handled like
     * a failed search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventError(error: SubscriberExceptionEvent) {
        Napier.e("OnEventError", error.throwable)
        cellarFound = null
        navigateToBluetoothCellarNotFoundFragment()
    }

    /**
     * Delivered on the main thread, so navigation is safe to call directly. Event types not listed
     * in the when block are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceConnectionEvent) {
        Napier.d("OnEvent = ${event.eventType}")
        when (event.eventType) {
            ESPConstants.EVENT_DEVICE_CONNECTED -> {
                FirebaseCrashlytics.getInstance()
                    .log("SearchBluetoothCellarFragment - onEvent connected")
                Napier.d("OnEvent = EVENT_DEVICE_CONNECTED")
                val espDevice = ESPProvisionManager.getInstance(context).espDevice
                val deviceCapabilities = espDevice.deviceCapabilities
                FirebaseCrashlytics.getInstance()
                    .log("SearchBluetoothCellarFragment - onEvent espDevice -> $espDevice")
                FirebaseCrashlytics.getInstance()
                    .log("SearchBluetoothCellarFragment - onEvent deviceCaps -> $deviceCapabilities")
                FirebaseCrashlytics.getInstance()
                    .log("SearchBluetoothCellarFragment - onEvent deviceId -> $deviceId")

                // Wi-Fi selection needs both the "wifi_scan" capability and a device id. Otherwise
                // the device is disconnected and the not-found screen is shown.
                if (deviceCapabilities.contains("wifi_scan") && deviceId != null) {
                    needDisconnection = false
                    val bundle =
                        if (isBothTuyaECellar && cellarReference != null && cellarFound != null) {
                            SelectWifiFragment.bundle(
                                isUpdate = isUpdate,
                                deviceId = deviceId!!,
                                cellarReference = cellarReference!!,
                                ecellarCellarId = cellarFound!!.id,
                                tuyaDevice = tuyaDevice
                            )
                        } else {
                            SelectWifiFragment.bundle(
                                isUpdate = isUpdate,
                                deviceId = deviceId!!
                            )
                        }

                    findNavController().navigate(
                        R.id.action_searchBluetoothCellarFragment_to_selectWifiFragment,
                        bundle
                    )
                } else {
                    Napier.d("Invalid capabilities")
                    espDevice.disconnectDevice()
                    cellarFound = null
                    navigateToBluetoothCellarNotFoundFragment()
                }
            }
            // Connection failure and disconnection lead to the same not-found screen, but only
            // while isTuyaConnectionRedirection is false.
            ESPConstants.EVENT_DEVICE_CONNECTION_FAILED -> {
                if (!isTuyaConnectionRedirection) {
                    Napier.d("OnEvent = EVENT_DEVICE_CONNECTION_FAILED")
                    FirebaseCrashlytics.getInstance()
                        .log("SearchBluetoothCellarFragment - onEvent connection failed")
                    cellarFound = null
                    navigateToBluetoothCellarNotFoundFragment()
                }
            }
            ESPConstants.EVENT_DEVICE_DISCONNECTED -> {
                if (!isTuyaConnectionRedirection) {
                    Napier.d("OnEvent = EVENT_DEVICE_DISCONNECTED")
                    FirebaseCrashlytics.getInstance()
                        .log("SearchBluetoothCellarFragment - onEvent device disconnected")
                    cellarFound = null
                    navigateToBluetoothCellarNotFoundFragment()
                }
            }
        }
    }

    /**
     * Creates a fresh provisioning device with BLE transport and SECURITY_1 before every scan.
     * cellarFound and onEvent later read it through espDevice.
     */
    @SuppressLint("MissingPermission")
    private fun startFindDevice(prefix: String) {
        rippleAnimation.startRippleAnimation()
        deviceFound = false
        debug(this, "Prefix = $prefix")
        val espProvisionManager = ESPProvisionManager.getInstance(context)
        espProvisionManager.createESPDevice(
            ESPConstants.TransportType.TRANSPORT_BLE,
            ESPConstants.SecurityType.SECURITY_1
        )

        Napier.d("Searching for device with name: $prefix")
        // Listener callbacks that navigate post to the UI thread with runOnUiThread, because
        // navigation must run on the main thread.
        espProvisionManager.searchBleEspDevices(prefix, object : BleScanListener {
            override fun scanStartFailed() {
                requireActivity().runOnUiThread {
                    navigateToBluetoothCellarNotFoundFragment()
                }
            }

            override fun onPeripheralFound(device: BluetoothDevice?, scanResult: ScanResult?) {
                debug(this, "onPeripheralFound ${device?.address}")
                device?.let { bluetoothDevice ->
                    scanResult?.let { result ->
                        result.scanRecord?.serviceUuids?.let { uuids ->
                            Napier.d("Found services = $uuids")
                            // Results without service UUIDs are skipped. The first result that has
                            // them stops the scan before the read starts, so later results cannot
                            // start a second read.
                            if (!deviceFound) {
                                deviceFound = true
                                ESPProvisionManager.getInstance(context).stopBleScan()
                                connectToDevice(bluetoothDevice, uuids)
                            }
                        }
                    }
                }
            }

            // Completion alone is a failure only if nothing was found. Once a device is found, the
            // outcome is left to connectToDevice.
            override fun scanCompleted() {
                if (!deviceFound) {
                    requireActivity().runOnUiThread {
                        navigateToBluetoothCellarNotFoundFragment()
                    }
                }
            }

            override fun onFailure(e: Exception?) {
                requireActivity().runOnUiThread {
                    navigateToBluetoothCellarNotFoundFragment()
                }
            }
        })
    }

    /**
     * Reads the id characteristic through SimpleBleOperationHelper. The first lambda handles a
     * read error and the second receives the bytes that were read.
     */
    fun connectToDevice(device: BluetoothDevice, services: List<ParcelUuid>) {
        SimpleBleOperationHelper.connectByNameAndRead(
            requireActivity() as BaseActivity,
            device,
            SERVICE_READ_DEVICE_ID,
            CHARACTERISTIC_READ_DEVICE_ID,
            {
                // A non-cancelable dialog: retry calls connectToDevice again with the same device
                // and services, and the negative button finishes the activity.
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.common_error)
                    .setMessage(R.string.error_unknown)
                    .setCancelable(false)
                    .dalbeto(
                        positiveText = R.string.common_retry,
                        onNegative = { dialog ->
                            dialog.dismiss()
                            requireActivity().finish()
                        }
                    ) { dialog, _ ->
                        dialog.dismiss()
                        connectToDevice(device, services)
                    }
            },
            { result ->
                val uuid = result.asHexString().takeLast(32).lowercase()
                Napier.d("DeviceId = $uuid")
                // takeLast keeps at most the last 32 hex characters, so 40 characters of hex
                // become 32. Fewer than 32 means the read is too short and the not-found screen is
                // shown.
                if (uuid.length >= 32) {
                    // Splits the 32 characters into 8-4-4-4-12 groups. For example,
                    // "0123456789abcdef0123456789abcdef" becomes
                    // "01234567-89ab-cdef-0123-456789abcdef".
                    val result = uuid.substring(0, 8) + "-" +
                        uuid.substring(8, 12) + "-" +
                        uuid.substring(12, 16) + "-" +
                        uuid.substring(16, 20) + "-" +
                        uuid.substring(20)
                    Napier.d("Device UUID = $result")
                    // The device, its services and the id are stored before the lookup, because
                    // cellarFound and onEvent read them when the presenter answers.
                    bluetoothDevice = device
                    servicesUuids = services
                    deviceId = result
                    presenter.findCellarByDeviceId(result)
                } else {
                    requireActivity().runOnUiThread {
                        navigateToBluetoothCellarNotFoundFragment()
                    }
                }
            }
        )
    }
}
