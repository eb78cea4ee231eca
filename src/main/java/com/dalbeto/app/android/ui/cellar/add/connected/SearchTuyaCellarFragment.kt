/*
 * Scans for nearby Tuya devices for a cellar being added or updated, then hands the device the
 * user picks to the pairing screen. Arguments are unpacked in onCreateView. onViewCreated attaches
 * the presenter and either loads Tuya configs or scans straight away. The presenter reports back
 * through the View callbacks below. Choosing a device either navigates at once (update) or creates
 * or fetches a Tuya device, registers an account and updates the device, and tuyaDeviceUpdated
 * then navigates. The canceled flag and tuyaDevice are shared with onDestroyView, which deletes
 * the created cellar and device unless pairing was launched.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.util.hide
import com.afollestad.vvalidator.util.show
import com.google.android.material.button.MaterialButton
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.models.TuyaScanResult
import com.dalbeto.app.android.domain.presenters.AndroidSearchTuyaCellarPresenter
import com.dalbeto.app.android.ui.cellar.add.connected.adapter.TuyaDeviceAdapter
import com.dalbeto.app.android.ui.core.BaseFragment
import com.dalbeto.app.android.ui.utils.RippleBackground
import com.dalbeto.app.android.utils.debug
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.TuyaCellarConfig
import com.dalbeto.app.common.domain.models.TuyaCellarInfo
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.presentation.cellars.add.SearchTuyaCellarPresenter
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts both as the presenter's View, receiving scan and creation callbacks, and as the adapter's
 * listener, receiving the user's chosen device.
 */
class SearchTuyaCellarFragment : BaseFragment(), TuyaDeviceAdapter.Listener, AndroidSearchTuyaCellarPresenter.View {
    /**
     * Argument keys; the bundle helpers write these and the unbundle helpers read them back.
     */
    companion object {
        private const val EXTRA_REFERENCE = "reference"
        private const val EXTRA_IS_UPDATE = "IS_UPDATE"
        private const val EXTRA_UPDATE_HOME_ID = "updateHomeId"
        private const val EXTRA_UPDATE_TUYA_DEVICE_ID = "updateTuyaDeviceId"
        private const val EXTRA_UPDATE_CELLAR_ID = "updateCellarId"
        private const val EXTRA_ECELLAR_DEVICE_ID = "EXTRA_ECELLAR_DEVICE_ID"
        private const val EXTRA_ECELLAR_CELLAR_ID = "EXTRA_ECELLAR_CELLAR_ID"
        private const val EXTRA_WIFI_SSID = "EXTRA_WIFI_SSID"
        private const val EXTRA_WIFI_PASSWORD = "EXTRA_WIFI_PASSWORD"

        /**
         * Full form for the update flow: onTuyaDeviceSelectedAndSubmit reads the home, Tuya device
         * and cellar ids only when isUpdate is true.
         */
        fun bundle(
            reference: Cellar,
            isUpdate: Boolean,
            updateHomeId: Long,
            updateTuyaDeviceId: String,
            updateCellarId: String,
            ecellarDeviceId: String? = null,
            ecellarCellarId: String? = null,
            wifiSsid: String? = null,
            wifiPassword: String? = null,
        ): Bundle = bundleOf(
            EXTRA_REFERENCE to Bundlizer.bundle(Cellar.serializer(), reference),
            EXTRA_IS_UPDATE to isUpdate,
            EXTRA_UPDATE_HOME_ID to updateHomeId,
            EXTRA_UPDATE_TUYA_DEVICE_ID to updateTuyaDeviceId,
            EXTRA_UPDATE_CELLAR_ID to updateCellarId,
            EXTRA_ECELLAR_DEVICE_ID to ecellarDeviceId,
            EXTRA_ECELLAR_CELLAR_ID to ecellarCellarId,
            EXTRA_WIFI_SSID to wifiSsid,
            EXTRA_WIFI_PASSWORD to wifiPassword
        )

        /**
         * Omits the update ids, so it fits only isUpdate false; the update getters would then find
         * no values.
         */
        fun bundle(
            reference: Cellar,
            isUpdate: Boolean,
            ecellarDeviceId: String? = null,
            ecellarCellarId: String? = null,
            wifiSsid: String?,
            wifiPassword: String?,
        ): Bundle = bundleOf(
            EXTRA_REFERENCE to Bundlizer.bundle(Cellar.serializer(), reference),
            EXTRA_IS_UPDATE to isUpdate,
            EXTRA_ECELLAR_DEVICE_ID to ecellarDeviceId,
            EXTRA_ECELLAR_CELLAR_ID to ecellarCellarId,
            EXTRA_WIFI_SSID to wifiSsid,
            EXTRA_WIFI_PASSWORD to wifiPassword
        )

        /**
         * Throws if no serialized reference was stored under its key.
         */
        fun unbundleReference(bundle: Bundle): Cellar = Bundlizer.unbundle(Cellar.serializer(), bundle.getBundle(EXTRA_REFERENCE)!!)
        fun unbundleIsUpdate(bundle: Bundle): Boolean = bundle.getBoolean(EXTRA_IS_UPDATE)
        /**
         * Bundle.getLong gives 0 when the key is absent.
         */
        fun unbundleUpdateHomeId(bundle: Bundle): Long = bundle.getLong(EXTRA_UPDATE_HOME_ID)
        /**
         * The !! makes a missing id throw instead of returning null.
         */
        fun unbundleUpdateTuyaDeviceId(bundle: Bundle): String = bundle.getString(EXTRA_UPDATE_TUYA_DEVICE_ID)!!
        fun unbundleUpdateCellarId(bundle: Bundle): String = bundle.getString(EXTRA_UPDATE_CELLAR_ID)!!
        /**
         * The ecellar and wifi values stay nullable; a combined eCellar and Tuya flow passes them,
         * others may leave them null.
         */
        fun unbundleEcellarDeviceId(bundle: Bundle): String? = bundle.getString(EXTRA_ECELLAR_DEVICE_ID)
        fun unbundleEcellarCellarId(bundle: Bundle): String? = bundle.getString(EXTRA_ECELLAR_CELLAR_ID)
        fun unbundleWifiSsid(bundle: Bundle): String? = bundle.getString(EXTRA_WIFI_SSID)
        fun unbundleWifiPassword(bundle: Bundle): String? = bundle.getString(EXTRA_WIFI_PASSWORD)
    }

    // Resolved lazily from the Koin container, failing if no binding is registered
    private val presenter: AndroidSearchTuyaCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AndroidSearchTuyaCellarPresenter::class) as AndroidSearchTuyaCellarPresenter?
            ?: throw Exception("Binding does not exists for type : ${AndroidSearchTuyaCellarPresenter::class}")
    }
    /**
     * Rows are added one by one from onDeviceFound; selection comes back through
     * onTuyaDeviceSelectedAndSubmit.
     */
    private val adapter = TuyaDeviceAdapter(this)

    /**
     * Set from the arguments in onCreateView and read by every later step.
     */
    private lateinit var cellarReference: Cellar
    private var isUpdate = false
    private var ecellarDeviceId: String? = null
    private var ecellarCellarId: String? = null
    private var wifiSsid: String? = null
    private var wifiPassword: String? = null

    private lateinit var cancelButton: MaterialButton
    private lateinit var devicesFound: ConstraintLayout
    private lateinit var icon: ImageView
    private lateinit var loader: View
    private lateinit var recyclerViewDevicesFound: RecyclerView
    private lateinit var rippleAnimation: RippleBackground
    private lateinit var stepEcellarV2SearchBleCellar: TextView

    /**
     * Device record created or fetched for this flow; onDestroyView and failedCreatingData read
     * its cellar and device ids for cleanup.
     */
    private var tuyaDevice: TuyaDevice? = null
    /**
     * Starts true and is set false only in launchPairTuyaCellar, so leaving at any earlier point
     * triggers cleanup in onDestroyView.
     */
    private var canceled: Boolean = true

    /**
     * Device the user submitted; launchPairTuyaCellar does nothing without it.
     */
    private var tuyaScanResult: TuyaScanResult? = null

    private var connectedType: ConnectedCellarType? = null

    /**
     * Source of the product ids passed to the scan; it stays empty when the type is not Tuya or
     * the configs fail to load.
     */
    private var tuyaConfigs: List<TuyaCellarConfig> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before the view exists so that onViewCreated can branch on the reference and
        // connected type.
        arguments?.let {
            cellarReference = unbundleReference(it)
            connectedType = cellarReference.connectedType
            isUpdate = unbundleIsUpdate(it)
            ecellarDeviceId = unbundleEcellarDeviceId(it)
            ecellarCellarId = unbundleEcellarCellarId(it)
            wifiSsid = unbundleWifiSsid(it)
            wifiPassword = unbundleWifiPassword(it)
        } ?: findNavController().popBackStack()

        // The layout is inflated even when there are no arguments.
        return inflater.inflate(R.layout.fragment_search_bluetooth_cellar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before any presenter call so that scan and config results reach this view.
        presenter.attachView(this)

        cancelButton = view.findViewById(R.id.cancelButton)
        devicesFound = view.findViewById(R.id.devicesFound)
        icon = view.findViewById(R.id.icon)
        loader = view.findViewById(R.id.loader)
        recyclerViewDevicesFound = view.findViewById(R.id.recyclerViewDevicesFound)
        rippleAnimation = view.findViewById(R.id.rippleAnimation)
        stepEcellarV2SearchBleCellar = view.findViewById(R.id.stepEcellarV2SearchBleCellar)

        recyclerViewDevicesFound.layoutManager = LinearLayoutManager(requireActivity())
        recyclerViewDevicesFound.adapter = adapter

        // Only the combined eCellar and Tuya flow reports RESULT_CANCELED to the activity; every
        // path finishes it.
        cancelButton.setOnClickListener {
            if(cellarReference.isBothECellarAndTuyaConnected) {
                requireActivity().setResult(Activity.RESULT_CANCELED)
            }
            requireActivity().finish()
        }
        // In the combined flow this screen is shown as step 2 of the eCellar setup.
        if(cellarReference.isBothECellarAndTuyaConnected) {
            stepEcellarV2SearchBleCellar.text = getString(R.string.cellar_add_ecellar_step_header, "2")
            stepEcellarV2SearchBleCellar.show()
        } else {
            stepEcellarV2SearchBleCellar.hide()
        }

        rippleAnimation.startRippleAnimation()

        // The local copy lets Kotlin smart-cast the mutable property to non-null.
        val connectedType = connectedType
        if (connectedType != null && connectedType.isTuya()) {
            // Loading is asynchronous; the scan starts from tuyaConfigsLoaded, or from
            // failedLoadingTuyaConfigs with no filter.
            presenter.getTuyaConfig(connectedType)
        } else {
            tuyaConfigs = emptyList()
            searchForDevices()
        }
    }

    /**
     * Maps each config to its Tuya product id, e.g. two configs give two ids; with no configs an
     * empty list is passed.
     */
    private fun searchForDevices() {
        val productIds = tuyaConfigs.map { it.tuyaProductId }
        presenter.scanForDevice(productIds)
    }

    override fun onDestroyView() {
        // Leaving before pairing started: remove the cellar and device created for it
        if (canceled) {
            tuyaDevice?.let {
                it.cellarId?.let { cellarId ->
                    it.id?.let { tuyaDeviceId ->
                        debug(this, "Canceling search for cellar $cellarId and tuya device $tuyaDeviceId")
                        // Runs on GlobalScope with the IO dispatcher so the delete is not tied to
                        // this view being destroyed.
                        GlobalScope.launch(Dispatchers.IO) {
                            presenter.deleteUnstopable(cellarId, tuyaDeviceId)
                        }
                    }
                }
            }
        }
        // The presenter is detached only after the cleanup call has been launched.
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * The first result swaps the ripple and icon for the list; later results only append rows.
     */
    override fun onDeviceFound(device: TuyaScanResult) {
        if (devicesFound.visibility == View.GONE) {
            devicesFound.visibility = View.VISIBLE
            rippleAnimation.visibility = View.GONE
            icon.visibility = View.GONE
        }
        adapter.addItem(device)
    }

    override fun onRegisterErrror() {
        showLoading(false)
        showError(R.string.alert_error_default_description)
    }

    /**
     * Creating the cellar and device together leads to the same account registration as fetching
     * an existing eCellar device.
     */
    override fun cellarAndTuyaDeviceCreated(tuyaCellarInfo: TuyaCellarInfo) {
        ecellarTuyaDeviceCreated(tuyaCellarInfo.tuyaDevice)
    }

    /**
     * Turning loading off hides the loader for every key except CREATING_DATA, where it stays on
     * screen.
     */
    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
        if (show) loader.show() else {
            if (key != SearchTuyaCellarPresenter.LoadingKey.CREATING_DATA) {
                loader.hide()
            }
        }
    }

    override fun tuyaConfigsLoaded(tuyaConfigs: List<TuyaCellarConfig>) {
        Napier.e("Fetched Tuya configurations: $tuyaConfigs")
        // Stored for searchForDevices, which maps it to product ids.
        this.tuyaConfigs = tuyaConfigs
        searchForDevices()
    }

    /**
     * Detached before finishing so no further callbacks reach the closing screen.
     */
    override fun cellarDeleted() {
        showLoading(false)
        presenter.detachView()
        activity?.finish()
    }

    /**
     * Rolls back the partly created records, but only when both the cellar id and the device id
     * are known.
     */
    override fun failedCreatingData() {
        showLoading(false)
        tuyaDevice?.let { device ->
            device.cellarId?.let { cellarId ->
                device.id?.let { id ->
                    presenter.cancelCellarCreation(cellarId, id)
                }
            }
        }
    }

    override fun failedDeletingCellar() {
        showLoading(false)
        showError(R.string.alert_error_default_description)
    }

    /**
     * Falls back to a scan with an empty product id list instead of showing an error.
     */
    override fun failedLoadingTuyaConfigs() {
        tuyaConfigs = emptyList()
        searchForDevices()
    }

    /**
     * Stored first so that cleanup can find the ids; once the account is registered, its online id
     * and user id are written back to the device.
     */
    override fun ecellarTuyaDeviceCreated(tuyaDevice: TuyaDevice) {
        this.tuyaDevice = tuyaDevice
        val password = tuyaDevice.password
        val cellarId = tuyaDevice.cellarId
        val tuyaDeviceId = tuyaDevice.id
        presenter.registerAccount(cellarId, password) { deviceOnlineId, userId ->
            presenter.updateTuyaDeviceUserInfo(tuyaDeviceId, userId, deviceOnlineId)
        }
    }

    /**
     * Throws if the updated device has no home id.
     */
    override fun tuyaDeviceUpdated(tuyaDevice: TuyaDevice) {
        launchPairTuyaCellar(
            tuyaDevice.homeId!!,
            tuyaDevice.id,
            tuyaDevice.cellarId
        )
    }

    /**
     * Update mode reuses the ids from the arguments. Otherwise the combined flow with a known
     * eCellar cellar id fetches its device, and every other case creates a new cellar and device,
     * using cellarReferenceId when set and id otherwise.
     */
    override fun onTuyaDeviceSelectedAndSubmit(selectedItem: TuyaScanResult) {
        tuyaScanResult = selectedItem
        if(this.isUpdate) {
            launchPairTuyaCellar(
                unbundleUpdateHomeId(requireArguments()),
                unbundleUpdateTuyaDeviceId(requireArguments()),
                unbundleUpdateCellarId(requireArguments())
            )
        } else {
            val ecellarCellarId = ecellarCellarId
            if(cellarReference.isBothECellarAndTuyaConnected && ecellarCellarId != null) {
                presenter.getECellarTuyaDevice(ecellarCellarId)
            } else {
                presenter.createCellarAndTuyaDevice(cellarReference.cellarReferenceId ?: cellarReference.id)
            }
        }
    }

    /**
     * The flag is cleared before the scan-result check, so from here on onDestroyView skips
     * deletion.
     */
    private fun launchPairTuyaCellar(homeId: Long, tuyaDeviceId: String, cellarId: String) {
        canceled = false
        val tuyaScanResult = tuyaScanResult ?: return
        // Bundles the scan result, home id, mode, the ids gathered here and the wifi credentials
        // for the pairing step.
        val bundle = PairTuyaCellarFragment.bundle(
            tuyaScanResult,
            homeId,
            isUpdate,
            ConfirmAddTuyaCellarFragment.Companion.AddDeviceInfos(cellarId, cellarReference, tuyaDeviceId, tuyaScanResult.id, tuyaScanResult.address, tuyaScanResult.productId),
            ecellarDeviceId,
            wifiSsid,
            wifiPassword
        )
        // Pairing takes over from here, so this screen's view is destroyed with canceled false and
        // its records are kept.
        findNavController().navigate(
            R.id.action_searchTuyaCellarFragment_to_pairTuyaCellarFragment,
            bundle
        )
    }
}
