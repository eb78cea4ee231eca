/*
 * Runs the Wi-Fi pairing step for a Tuya-connected cellar and routes the pairing outcome.
 * onViewCreated loads the navigation arguments into fields and wires the connect button to
 * presenter.pairDevice. When both Wi-Fi credentials arrive as arguments, pairing starts at once;
 * otherwise the user types them in. The presenter then calls back into the View methods. A
 * successful pairing either updates an existing device, updates an eCellar-linked device and opens
 * its confirmation dialog, or opens the plain Tuya confirmation dialog. The presenter is attached
 * in onViewCreated and detached in onDestroyView, and the companion object builds and reads the
 * argument Bundle.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.afollestad.vvalidator.util.hide
import com.afollestad.vvalidator.util.show
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.TuyaScanResult
import com.dalbeto.app.android.domain.presenters.PairTuyaCellarPresenter
import com.dalbeto.app.android.ui.cellar.add.connected.ConfirmAddTuyaCellarFragment.Companion.AddDeviceInfos
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.utils.WifiHelper
import com.dalbeto.app.android.utils.debug
import com.dalbeto.app.android.utils.getErrorTuyaWifiMessage
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import dev.ahmedmourad.bundlizer.Bundlizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PairTuyaCellarFragment : BaseFragment(), PairTuyaCellarPresenter.View {

    private lateinit var connect_button: Button
    private lateinit var loader: android.view.View
    private lateinit var password: TextInputLayout
    private lateinit var ssid: TextInputLayout
    private lateinit var stepEcellarV2PairTuyaCellar: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var wifiForm: LinearLayout

    /**
     * True when re-pairing an already registered device after a Wi-Fi change. It picks the update
     * branch in onTuyaDevicePaired and blocks the cleanup in onDestroyView.
     */
    private var isUpdate = false
    /**
     * A non-null value sends a successful pairing through the eCellar update path when the cellar
     * reference is both eCellar and Tuya connected. It also blocks the cleanup in onDestroyView.
     */
    private var ecellarDeviceId: String? = null

    /**
     * Filled from arguments. Only when both are non-blank after trimming is the form hidden and
     * pairing started automatically.
     */
    private var wifiSsid: String? = null
    private var wifiPassword: String? = null

    /**
     * loader is only assigned in onViewCreated, so this needs the view to have been created first.
     */
    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)

        loader.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun tuyaDeviceUpdatedAfterWifiChange(tuyaDevice: TuyaDevice) {
        startMain()
    }

    /**
     * Reuses the pairing-failure dialog with code -1. Confirming that dialog takes the user to the
     * main screen.
     */
    override fun tuyaDeviceUpdatedAfterWifiChangeFailed() {
        onTuyaDevicePairingFailed(-1)
    }

    /**
     * Logs the throwable and shows the default error text. specificHandler is not invoked here.
     */
    override fun showError(throwable: Throwable, specificHandler: () -> Unit) {
        showLoading(false)
        debug(this, "Error => $throwable")
        showError(R.string.alert_error_default_description)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View = inflater.inflate(
        R.layout.fragment_pair_tuya_cellar, container, false
    )

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.detachView()

        // Deletes the cellar and its Tuya device only for a fresh add inside ConfigureTuyaActivity
        // that still needs cancelling. Updates and eCellar-linked flows keep their records. The
        // delete runs in GlobalScope on IO, so it is not tied to this fragment's lifecycle.
        if (requireActivity() is ConfigureTuyaActivity && (requireActivity() as ConfigureTuyaActivity).needCancelCellar() && !isUpdate && ecellarDeviceId == null) {
            GlobalScope.launch(Dispatchers.IO) {
                presenter.deleteUnstopable(addDeviceInfos.cellarId, addDeviceInfos.tuyaDeviceId)
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before anything can start pairing, since the automatic path below clicks the
        // connect button during this same call.
        presenter.attachView(this)

        (requireActivity() as BaseActivity).setCurrentFragment(this)

        connect_button = view.findViewById(R.id.connect_button)
        loader = view.findViewById(R.id.loader)
        password = view.findViewById(R.id.password)
        ssid = view.findViewById(R.id.ssid)
        stepEcellarV2PairTuyaCellar = view.findViewById(R.id.stepEcellarV2PairTuyaCellar)
        subtitleTextView = view.findViewById(R.id.subtitleTextView)
        wifiForm = view.findViewById(R.id.wifiForm)

        // With no arguments the screen has nothing to pair, so it leaves and returns before any
        // listener is set.
        arguments?.let { arg ->
            homeId = unbundleHomeId(arg)
            isUpdate = unbundleIsUpdate(arg)
            scanResult = unbundleScanResult(arg)
            addDeviceInfos = unbundleAddDeviceInfos(arg)
            ecellarDeviceId = unbundleEcellarDeviceId(arg)
            wifiSsid = unbundleWifiSsid(arg)
            wifiPassword = unbundleWifiPassword(arg)
        } ?: run {
            if (ecellarDeviceId != null) {
                startMain()
            } else {
                findNavController().popBackStack()
            }
            return
        }

        // Reads the fields' current text at click time, so the auto-provision path and manual
        // entry share this one pairDevice call. homeId is non-null here because unbundleHomeId
        // returns a Long.
        connect_button.setOnClickListener {
            presenter.pairDevice(
                scanResult, homeId!!, ssid.editText?.text.toString(), password.editText?.text.toString()
            )
        }

        // Wi-Fi credentials already provided: fill the hidden form and pair right away
        if (!wifiSsid?.trim().isNullOrEmpty() && !wifiPassword?.trim().isNullOrEmpty()) {
            subtitleTextView.text = getString(R.string.cellar_tuya_add_wifi_auto_provision_description)
            wifiForm.visibility = View.GONE
            ssid.editText?.setText(wifiSsid)
            password.editText?.setText(wifiPassword)
            // Formats "2" into the step header string.
            stepEcellarV2PairTuyaCellar.text = getString(R.string.cellar_add_ecellar_step_header, "2")
            stepEcellarV2PairTuyaCellar.show()
            // The fields hold the untrimmed values. For example, a password of " x " is sent with
            // its spaces, while a whitespace-only value counts as absent in the check above.
            connect_button.performClick()
        } else {
            context?.let { ctx ->
                val ssidString = WifiHelper.getSSID(ctx) ?: return
                ssid.editText?.setText(ssidString)
            }
            stepEcellarV2PairTuyaCellar.hide()
        }
    }

    /**
     * Three outcomes: update mode patches the existing device, the eCellar-linked case patches
     * before confirming, and every other case opens the Tuya confirmation dialog.
     */
    override fun onTuyaDevicePaired(devId: String) {
        if (isUpdate) {
            debug(this, "Update device => $devId")
            debug(this, "Update device => $addDeviceInfos")
            // The timestamp uses pattern Z, so the offset has no colon (such as +0100). Locale.UK
            // keeps the digits and format fixed whatever the device locale is.
            presenter.updateTuyaDeviceAfterWifiChange(
                addDeviceInfos.tuyaDeviceId, UpdateTuyaDevice(
                    devId, addDeviceInfos.modelId, addDeviceInfos.mac, addDeviceInfos.productId, SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK
                    ).format(Date())
                )
            )
        } else {

            // The same condition is passed to getErrorTuyaWifiMessage on failure, so error wording
            // matches the path that was taken.
            if (addDeviceInfos.cellarReference.isBothECellarAndTuyaConnected && ecellarDeviceId != null) {

                presenter.updateECellarTuyaDeviceBeforeConfirmation(
                    addDeviceInfos.tuyaDeviceId, UpdateTuyaDevice(
                        devId, addDeviceInfos.modelId, addDeviceInfos.mac, addDeviceInfos.productId, SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK
                        ).format(Date())
                    )
                )
            } else {
                // Shown on the activity's fragment manager under ADD_CELLAR_FRAGMENT, not this
                // fragment's child manager.
                ConfirmAddTuyaCellarFragment.newInstance(addDeviceInfos, devId)
                    .show(requireActivity().supportFragmentManager, ADD_CELLAR_FRAGMENT)
            }
        }
    }

    override fun onTuyaDevicePairingFailed(code: Int) {
        val cellarFeatures = presenter.getCellarFeatures(addDeviceInfos.cellarReference)
        // The dialog cannot be cancelled, so its only exit is the validate button, which leaves
        // for the main screen.
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.cellar_tuya_add_wifi_error_alert_title)
            .setMessage(
                getErrorTuyaWifiMessage(
                    cellarFeatures, requireContext(), code, addDeviceInfos.cellarReference.isBothECellarAndTuyaConnected && ecellarDeviceId != null
                )
            )
            .setCancelable(false)
            .dalbeto(
                positiveText = R.string.common_validate,
                hasNegative = false
            ) { dialog, _ ->
                dialog.dismiss()
                startMain()
            }
    }

    override fun cellarDeleted() {
        requireActivity().finish()
    }

    override fun ecellarTuyaDeviceUpdateFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * Reached only after the eCellar branch of onTuyaDevicePaired, where ecellarDeviceId was
     * checked non-null. A null deviceId is passed on as an empty string.
     */
    override fun ecellarTuyaDeviceUpdated(tuyaDevice: TuyaDevice) {
        ConfirmAddConnectedCellarFragment
            .newInstance(
                ecellarDeviceId!!,
                false,
                Pair(tuyaDevice.deviceId ?: "", addDeviceInfos)
            ).show(requireActivity().supportFragmentManager, ADD_CELLAR_FRAGMENT)
    }

    override fun failedDeletingCellar() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * Finishing the current activity after launching MainActivity removes the pairing flow from
     * the back stack.
     */
    private fun startMain() {
        startActivity(MainActivity.getIntent(requireActivity()))
        requireActivity().finish()
    }

    companion object {

        /**
         * Tag shared by both confirmation dialogs shown from this fragment.
         */
        const val ADD_CELLAR_FRAGMENT = "cellar"

        private const val EXTRA_SCAN_RESULT = "scanResult"
        private const val EXTRA_HOME_ID = "homeId"
        private const val EXTRA_IS_UPDATE = "IS_UPDATE"
        private const val EXTRA_ADD_DEVICE_INFOS = "addDeviceInfos"
        private const val EXTRA_ECELLAR_DEVICE_ID = "EXTRA_ECELLAR_DEVICE_ID"
        private const val EXTRA_WIFI_SSID = "EXTRA_WIFI_SSID"
        private const val EXTRA_WIFI_PASSWORD = "EXTRA_WIFI_PASSWORD"

        /**
         * addDeviceInfos is serialized through Bundlizer into a nested Bundle, while scanResult is
         * stored directly. Omitted optional values are stored as null and read back as null.
         */
        fun bundle(
            scanResult: TuyaScanResult,
            homeId: Long,
            isUpdate: Boolean,
            addDeviceInfos: AddDeviceInfos,
            ecellarDeviceId: String? = null,
            wifiSsid: String? = null,
            wifiPassword: String? = null,
        ): Bundle = bundleOf(
            EXTRA_SCAN_RESULT to scanResult,
            EXTRA_HOME_ID to homeId,
            EXTRA_IS_UPDATE to isUpdate,
            EXTRA_ADD_DEVICE_INFOS to Bundlizer.bundle(AddDeviceInfos.serializer(), addDeviceInfos),
            EXTRA_ECELLAR_DEVICE_ID to ecellarDeviceId,
            EXTRA_WIFI_SSID to wifiSsid,
            EXTRA_WIFI_PASSWORD to wifiPassword,
        )

        /**
         * Throws if the scan result is missing, since the !! allows no absent value.
         */
        fun unbundleScanResult(bundle: Bundle): TuyaScanResult =
            bundle.getSerializable(EXTRA_SCAN_RESULT)!! as TuyaScanResult

        /**
         * Bundle.getLong gives 0 when the key is absent, so this never yields null.
         */
        fun unbundleHomeId(bundle: Bundle) = bundle.getLong(EXTRA_HOME_ID)

        fun unbundleIsUpdate(bundle: Bundle) = bundle.getBoolean(EXTRA_IS_UPDATE)

        fun unbundleAddDeviceInfos(bundle: Bundle): AddDeviceInfos =
            Bundlizer.unbundle(AddDeviceInfos.serializer(), bundle.getBundle(EXTRA_ADD_DEVICE_INFOS)!!)

        fun unbundleEcellarDeviceId(bundle: Bundle): String? =
            bundle.getString(EXTRA_ECELLAR_DEVICE_ID)

        fun unbundleWifiSsid(bundle: Bundle): String? =
            bundle.getString(EXTRA_WIFI_SSID)

        fun unbundleWifiPassword(bundle: Bundle): String? =
            bundle.getString(EXTRA_WIFI_PASSWORD)
    }

    /**
     * Looked up in the PmwModule container on first use, which is attachView in onViewCreated. An
     * exception is thrown if no binding is registered.
     */
    private val presenter: PairTuyaCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        ((PmwKoin.getKoin() as PmwModule).findFirst(PairTuyaCellarPresenter::class) as PairTuyaCellarPresenter?)
            ?: throw Exception("Binding does not exists for type : ${PairTuyaCellarPresenter::class}")
    }

    /**
     * These three are set from the arguments in onViewCreated and read by the pairing callbacks.
     */
    lateinit var scanResult: TuyaScanResult
    var homeId: Long? = null
    lateinit var addDeviceInfos: AddDeviceInfos
}
