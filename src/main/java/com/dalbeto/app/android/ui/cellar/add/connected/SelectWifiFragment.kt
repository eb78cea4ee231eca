/*
 * Runs the Wi-Fi step of provisioning the device held by ESPProvisionManager. When the view is
 * created, it reads the fragment arguments, asks the device to scan for networks and fills the
 * list adapter with the names it finds. When the user submits a network, its SSID and password go
 * to the device through provision, and each failure callback replaces the progress dialog with an
 * error dialog whose button finishes the activity. On success, the flow launches
 * ConfigureTuyaActivity when a cellar reference was bundled; otherwise it shows a confirm sheet
 * for a new cellar, or returns to MainActivity for an update. The companion object writes and
 * reads the argument Bundle.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.util.hide
import com.afollestad.vvalidator.util.show
import com.espressif.provisioning.ESPConstants
import com.espressif.provisioning.ESPProvisionManager
import com.espressif.provisioning.WiFiAccessPoint
import com.espressif.provisioning.listeners.ProvisionListener
import com.espressif.provisioning.listeners.WiFiScanListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.WifiScanResult
import com.dalbeto.app.android.ui.cellar.add.connected.adapter.WifiResultAdapter
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.hideKeyboard
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.aakira.napier.Napier

/**
 * The adapter is built with this fragment as its listener, so selecting and submitting a network
 * calls back into onWifiSelectedAndSubmit.
 */
class SelectWifiFragment : BaseFragment(), WifiResultAdapter.Listener {

    private lateinit var cancelButton: MaterialButton
    private lateinit var loader: View
    private lateinit var rvWifi: RecyclerView
    private lateinit var stepEcellarV2SelectWifi: TextView
    private lateinit var titleAndSubtitleLayout: LinearLayout

    /**
     * Created on first use in showLoaderDialog and reused for both CONNECT and ADDING, which only
     * change its title. Each error mode dismisses it and opens a separate dialog.
     */
    private var loaderDialog: AlertDialog? = null
    /**
     * Set in onViewCreated. If the arguments are missing, that method returns before assigning
     * this field or ecellarCellarId.
     */
    private lateinit var ecellarDeviceId: String
    private lateinit var ecellarCellarId: String
    /**
     * Set only when the add-new path starts in successPairingWifi. After that, showLoaderDialog
     * does nothing and successPairingWifi does not run its body again.
     */
    private var isSuccess = false
    /**
     * Filled from the bundle in onViewCreated. The !! in startTuyaPairing and successPairingWifi
     * depends on that having happened first.
     */
    private var isUpdate: Boolean? = null
    /**
     * When this is non-null, Tuya pairing follows Wi-Fi provisioning and the step header is shown.
     */
    private var cellarReferenceForTuyaPairing: Cellar? = null
    private val adapter = WifiResultAdapter(this)
    private var tuyaDevice: TuyaDevice? = null
    private lateinit var resultTuyaConfiguration: ActivityResultLauncher<Intent>
    /**
     * Cleared at each scan and set on submit, then forwarded to ConfigureTuyaActivity together
     * with currentPassword.
     */
    private var currentSsid: String = ""
    private var currentPassword: String = ""

    /**
     * registerForActivityResult runs during construction, before the fragment is created, as the
     * Activity Result API requires. Whatever result comes back, the hosting activity is finished.
     */
    init {
        resultTuyaConfiguration =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                requireActivity().finish()
            }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_bluetooth_select_wifi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(R.id.cancelButton)
        loader = view.findViewById(R.id.loader)
        rvWifi = view.findViewById(R.id.rvWifi)
        stepEcellarV2SelectWifi = view.findViewById(R.id.stepEcellarV2SelectWifi)
        titleAndSubtitleLayout = view.findViewById(R.id.titleAndSubtitleLayout)

        // With no arguments, the fragment leaves the back stack and skips all setup, including the
        // scan.
        val bundle = arguments ?: kotlin.run {
            findNavController().popBackStack()
            return
        }

        // unbundleEcellarDeviceId throws if the device id was not bundled.
        ecellarDeviceId = unbundleEcellarDeviceId(bundle)
        isUpdate = unbundleIsUpdate(bundle)
        cellarReferenceForTuyaPairing = getCellarReference(bundle)
        // orEmpty fills the lateinit field with "" when no cellar id was bundled. bundle() stores
        // that id only together with a cellar reference.
        ecellarCellarId = unbundleEcellarCellarId(bundle).orEmpty()
        tuyaDevice = getTuyaDevice(bundle)

        cancelButton.setOnClickListener {
            requireActivity().finish()
        }

        if (cellarReferenceForTuyaPairing != null) {
            stepEcellarV2SelectWifi.text =
                getString(R.string.cellar_add_ecellar_step_header, "1")
            stepEcellarV2SelectWifi.show()
        } else {
            stepEcellarV2SelectWifi.hide()
        }

        rvWifi.layoutManager = LinearLayoutManager(requireActivity())
        rvWifi.adapter = adapter
        // Scan Wi-Fi networks through the ESP device
        startScan()
    }

    override fun setVisibilityTitleAndSubtitle(visibility: Int) {
        titleAndSubtitleLayout.visibility = visibility
    }

    /**
     * The progress dialog is shown before provisioning starts. Every failure callback below swaps
     * it for the error dialog.
     */
    override fun onWifiSelectedAndSubmit(selectedItem: WifiScanResult) {
        requireActivity().hideKeyboard()
        showLoaderDialog(ProgressMode.CONNECT)

        currentSsid = selectedItem.ssid
        currentPassword = selectedItem.password

        // When the manager holds no device, provision is never called.
        val device = ESPProvisionManager.getInstance(context).espDevice
        device?.let { espDevice ->
            espDevice.provision(selectedItem.ssid, selectedItem.password, object : ProvisionListener {
                override fun createSessionFailed(e: Exception) {
                    Napier.e("createSessionFailed", e)
                    requireActivity().runOnUiThread {
                        showLoaderDialog(ProgressMode.ERROR_WIFI_ECELLAR)
                    }
                }

                // Intermediate progress is only logged. Only failures and the final success change
                // the UI.
                override fun wifiConfigSent() {
                    Napier.d("wifiConfigSent")
                }

                override fun wifiConfigFailed(e: Exception) {
                    Napier.e("wifiConfigFailed", e)
                    requireActivity().runOnUiThread {
                        showLoaderDialog(ProgressMode.ERROR_WIFI_ECELLAR)
                    }
                }

                override fun wifiConfigApplied() {
                    Napier.d("wifiConfigApplied")
                }

                override fun wifiConfigApplyFailed(e: Exception) {
                    Napier.e("wifiConfigApplyFailed", e)
                    requireActivity().runOnUiThread {
                        showLoaderDialog(ProgressMode.ERROR_WIFI_ECELLAR)
                    }
                }

                override fun provisioningFailedFromDevice(failureReason: ESPConstants.ProvisionFailureReason) {
                    Napier.d("provisioningFailedFromDevice")
                    Napier.e(failureReason.toString())
                    requireActivity().runOnUiThread {
                        showLoaderDialog(ProgressMode.ERROR_WIFI_ECELLAR)
                    }
                }

                // With a cellar reference, the flow goes on to Tuya pairing and passes along the
                // stored credentials. Without one, Wi-Fi setup is complete and successPairingWifi
                // decides between adding a new cellar and finishing an update.
                override fun deviceProvisioningSuccess() {
                    Napier.d("deviceProvisioningSuccess")
                    if (cellarReferenceForTuyaPairing != null) {
                        startTuyaPairing()
                    } else {
                        requireActivity().runOnUiThread {
                            successPairingWifi()
                        }
                    }
                }

                override fun onProvisioningFailed(e: Exception) {
                    Napier.e("onProvisioningFailed", e)
                    requireActivity().runOnUiThread {
                        showLoaderDialog(ProgressMode.ERROR_WIFI_ECELLAR)
                    }
                }
            })
        }
    }

    /**
     * The SSID and password are passed as the last two positional arguments. They are the values
     * stored at submit.
     */
    private fun startTuyaPairing() {
        cellarReferenceForTuyaPairing?.let {
            resultTuyaConfiguration.launch(
                ConfigureTuyaActivity.getIntent(
                    requireContext(),
                    it,
                    isUpdate!!,
                    tuyaDevice,
                    ecellarDeviceId = ecellarDeviceId,
                    ecellarCellarId = ecellarCellarId,
                    currentSsid, currentPassword
                )
            )
        }
    }
    /**
     * The isSuccess guard keeps a repeated success from opening a second confirm sheet.
     */
    private fun successPairingWifi() {
        if (!isSuccess) {
            if (!isUpdate!!) {
                // ADDING is shown before isSuccess is set, because showLoaderDialog returns at
                // once once isSuccess is true.
                showLoaderDialog(ProgressMode.ADDING)
                isSuccess = true
                val confirmAddECellarSheetFragment = ConfirmAddConnectedCellarFragment.newInstance(
                    ecellarDeviceId,
                    false,
                    )
                confirmAddECellarSheetFragment.show(
                    requireActivity().supportFragmentManager,
                    CONFIRM_CELLAR_SHEET
                )
            } else {
                // In update mode, there is nothing to confirm. The dialog is closed, MainActivity
                // is started and this activity is finished.
                loaderDialog?.dismiss()
                startActivity(
                    MainActivity.getIntent(requireActivity())
                )
                requireActivity().finish()
            }
        }
    }

    private fun startScan() {
        loader.visibility = View.VISIBLE
        val device = ESPProvisionManager.getInstance(context).espDevice
        // Credentials are cleared before scanning, so no earlier selection carries into
        // ConfigureTuyaActivity.
        currentSsid = ""
        currentPassword = ""
        device?.let {
            device.scanNetworks(object : WiFiScanListener {
                override fun onWifiListReceived(wifiList: ArrayList<WiFiAccessPoint>) {
                    requireActivity().runOnUiThread {
                        updateWifiDevices(wifiList.map {
                            // Scan results carry only the network name: a null name becomes "",
                            // and password and mac (the BSSID) start empty. The password sent is the one the
                            // selected item holds when it is submitted.
                            WifiScanResult(
                                ssid = it.wifiName.orEmpty(),
                                password = "",
                                mac = "",
                            )
                        })
                    }
                }

                override fun onWiFiScanFailed(e: Exception?) {
                    Napier.e("Scan wifi failed", e)
                    requireActivity().runOnUiThread {
                        showLoaderDialog(ProgressMode.ERROR_SCAN_WIFI)
                    }
                }
            })
        } ?: requireActivity().runOnUiThread {
            showLoaderDialog(ProgressMode.ERROR_ESP_DEVICE_NULL)
        }
    }

    private fun updateWifiDevices(wifiDevices: List<WifiScanResult>) {
        // The spinner is hidden and the list contents are replaced by the scan results.
        loader.visibility = View.GONE
        adapter.setItems(wifiDevices)
    }

    private fun showLoaderDialog(mode: ProgressMode, arg: Any? = null) {
        // Once the add flow has begun, later progress or error calls are ignored, so the confirm
        // sheet is not covered.
        if (isSuccess) return

        if (loaderDialog == null) {
            loaderDialog = MaterialAlertDialogBuilder(requireActivity())
                .setView(R.layout.dialog_dalbeto_loader)
                .setMessage(R.string.wifi_connect_in_progress_dialog_body)
                .setCancelable(false)
                .create()
        }

        // CONNECT and ADDING retitle and show the shared dialog. Error modes dismiss it and build
        // a new non-cancelable dialog through the dalbeto extension, with only a positive button,
        // which finishes the activity.
        when (mode) {
            ProgressMode.CONNECT -> {
                loaderDialog?.setTitle(R.string.wifi_connect_in_progress_dialog_title)
                loaderDialog?.show()
            }

            ProgressMode.ADDING -> {
                loaderDialog?.setTitle(R.string.wifi_connect_adding_cellar_dialog_title)
                loaderDialog?.show()
            }

            // The scan and provisioning errors share one title and message. They all end the
            // activity on confirmation.
            ProgressMode.ERROR_SCAN_WIFI,
            ProgressMode.ERROR_WIFI_ECELLAR,
            ProgressMode.ERROR_WIFI_TUYA -> {
                loaderDialog?.dismiss()
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.wifi_connect_adding_cellar_dialog_error_title)
                    .setMessage(R.string.cellar_detail_setup_wifi_alert_description)
                    .setCancelable(false)
                    .dalbeto(
                        positiveText = R.string.common_reset_done,
                        hasNegative = false,
                        onPositive = { _: AlertDialog, _: String? ->
                            requireActivity().finish()
                        },
                    )
            }

            // A missing device gets its own message and a cancel label. Its button also finishes
            // the activity.
            ProgressMode.ERROR_ESP_DEVICE_NULL -> {
                loaderDialog?.dismiss()
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.wifi_connect_adding_cellar_dialog_error_title)
                    .setMessage(R.string.wifi_connect_adding_cellar_dialog_error_espdevice_null_body)
                    .setCancelable(false)
                    .dalbeto(
                        positiveText = R.string.common_cancel,
                        hasNegative = false,
                        onPositive = { _: AlertDialog, _: String? ->
                            requireActivity().finish()
                        },
                    )
            }
        }
    }

    enum class ProgressMode {
        CONNECT, ADDING, ERROR_SCAN_WIFI, ERROR_WIFI_ECELLAR, ERROR_WIFI_TUYA, ERROR_ESP_DEVICE_NULL
    }

    companion object {
        private const val EXTRA_ECELLAR_DEVICE_ID = "EXTRA_ECELLAR_DEVICE_ID"
        private const val EXTRA_IS_UPDATE = "EXTRA_IS_UPDATE"
        private const val EXTRA_CELLAR_REFERENCE = "EXTRA_CELLAR_REFERENCE"
        private const val EXTRA_ECELLAR_CELLAR_ID = "EXTRA_ECELLAR_CELLAR_ID"
        private const val EXTRA_UPDATE_TUYA_DEVICE = "EXTRA_UPDATE_TUYA_DEVICE"
        const val CONFIRM_CELLAR_SHEET = "CONFIRM_CELLAR_SHEET"

        /**
         * The cellar reference, the cellar id and the Tuya device are written only when
         * cellarReference is non-null and ecellarCellarId is non-empty. For example, bundle(true,
         * "d", cellar, null) stores only the device id and isUpdate, so getCellarReference later
         * returns null and no Tuya pairing follows. A tuyaDevice without a cellar reference is
         * dropped too.
         */
        fun bundle(
            isUpdate: Boolean,
            deviceId: String,
            cellarReference: Cellar? = null,
            ecellarCellarId: String? = null,
            tuyaDevice: TuyaDevice? = null,
        ) = bundleOf(
            EXTRA_ECELLAR_DEVICE_ID to deviceId,
            EXTRA_IS_UPDATE to isUpdate,
        ).apply {
            cellarReference.takeIf { ecellarCellarId.isNullOrEmpty().not() }?.let {
                putBundle(
                    EXTRA_CELLAR_REFERENCE,
                    Bundlizer.bundle(Cellar.serializer(), it)
                )
                putString(EXTRA_ECELLAR_CELLAR_ID, ecellarCellarId)
                tuyaDevice?.let {
                    putBundle(
                        EXTRA_UPDATE_TUYA_DEVICE,
                        Bundlizer.bundle(TuyaDevice.serializer(), it)
                    )
                }
            }
        }

        fun unbundleEcellarDeviceId(bundle: Bundle): String {
            // !! throws if the key is absent, so every bundle read here must come from bundle().
            return bundle.getString(EXTRA_ECELLAR_DEVICE_ID)!!
        }

        fun unbundleIsUpdate(bundle: Bundle): Boolean {
            // getBoolean gives false when the key is absent, which selects the add-new path.
            return bundle.getBoolean(EXTRA_IS_UPDATE)
        }

        /**
         * The nested Bundle is decoded back into a Cellar with the same serializer bundle() used.
         * It returns null when no reference was stored.
         */
        fun getCellarReference(bundle: Bundle): Cellar? {
            return bundle.getBundle(EXTRA_CELLAR_REFERENCE)?.let {
                Bundlizer.unbundle(
                    Cellar.serializer(),
                    it
                )
            }
        }

        fun unbundleEcellarCellarId(bundle: Bundle): String? {
            return bundle.getString(EXTRA_ECELLAR_CELLAR_ID)
        }

        /**
         * Returns null unless bundle() stored a Tuya device, which requires a cellar reference and
         * a non-empty cellar id.
         */
        fun getTuyaDevice(bundle: Bundle): TuyaDevice? {
            return bundle.getBundle(EXTRA_UPDATE_TUYA_DEVICE)?.let {
                Bundlizer.unbundle(
                    TuyaDevice.serializer(),
                    it
                )
            }
        }
    }
}
