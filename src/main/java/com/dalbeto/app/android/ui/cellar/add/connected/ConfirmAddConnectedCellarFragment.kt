package com.dalbeto.app.android.ui.cellar.add.connected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.form
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.connected.ConfirmAddTuyaCellarFragment.Companion.AddDeviceInfos
import com.dalbeto.app.android.ui.cellar.edit.TemperatureModeAdapter
import com.dalbeto.app.android.ui.core.BaseBottomSheetFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.openDatePickerOnFocus
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.operations.ConfigureConnectedCellar
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.presentation.cellars.add.AddConnectedCellarPresenter
import dev.ahmedmourad.bundlizer.Bundlizer
import io.github.rosariopfernandes.firecoil.load
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Last step of a connected cellar: once the device is on Wi-Fi, the user names the cellar, gives
 * its purchase date and temperature mode, and claims it. For a cellar that is both an e-cellar and
 * a Tuya device, the Tuya device found by the pairing is updated in the same request.
 */
class ConfirmAddConnectedCellarFragment :
    BaseBottomSheetFragment(),
    TemperatureModeAdapter.Listener,
    AddConnectedCellarPresenter.View {

    private val presenter: AddConnectedCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(AddConnectedCellarPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${AddConnectedCellarPresenter::class}")
    }
    private val modesAdapter = TemperatureModeAdapter(this)

    private lateinit var cellarBuyAt: TextInputEditText
    private lateinit var cellarBuyAtContainer: TextInputLayout
    private lateinit var cellarName: TextInputLayout
    private lateinit var cellarPicture: ImageView
    private lateinit var createCellarButton: Button
    private lateinit var loader: View
    private lateinit var modes: RecyclerView

    private lateinit var deviceId: String
    private var tuyaDeviceId: String? = null
    private var addDeviceInfos: AddDeviceInfos? = null
    private var selectedMode: String = "unknown"

    companion object {
        private const val DEVICE_ID_EXTRA = "DEVICE_ID_EXTRA"
        private const val CANCELABLE_EXTRA = "CANCELABLE_EXTRA"
        private const val TUYA_DEVICE_ID_EXTRA = "TUYA_DEVICE_ID_EXTRA"
        private const val ADD_DEVICE_INFOS_EXTRA = "ADD_DEVICE_INFOS_EXTRA"

        const val FRAGMENT_BUY_AT_PICKER = "FRAGMENT_BUY_AT_PICKER"

        /**
         * tuyaPairing holds the paired Tuya device id and the ids of the cellar and Tuya device
         * created for it; it is given only for a cellar that is both an e-cellar and a Tuya one.
         */
        fun newInstance(
            deviceId: String,
            cancelable: Boolean,
            tuyaPairing: Pair<String, AddDeviceInfos>? = null
        ): ConfirmAddConnectedCellarFragment = ConfirmAddConnectedCellarFragment().apply {
            arguments = Bundle().apply {
                putString(DEVICE_ID_EXTRA, deviceId)
                putBoolean(CANCELABLE_EXTRA, cancelable)
                tuyaPairing?.let { (tuyaDeviceId, addDeviceInfos) ->
                    putString(TUYA_DEVICE_ID_EXTRA, tuyaDeviceId)
                    putBundle(ADD_DEVICE_INFOS_EXTRA, Bundlizer.bundle(AddDeviceInfos.serializer(), addDeviceInfos))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_confirm_add_connected_cellar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cellarBuyAt = view.findViewById(R.id.cellarBuyAt)
        cellarBuyAtContainer = view.findViewById(R.id.cellarBuyAtContainer)
        cellarName = view.findViewById(R.id.cellarName)
        cellarPicture = view.findViewById(R.id.cellarPicture)
        createCellarButton = view.findViewById(R.id.createCellarButton)
        loader = view.findViewById(R.id.loader)
        modes = view.findViewById(R.id.modes)

        // Without a device there is nothing to claim
        val arguments = arguments ?: return dismiss()
        deviceId = arguments.getString(DEVICE_ID_EXTRA) ?: return dismiss()
        isCancelable = arguments.getBoolean(CANCELABLE_EXTRA, true)
        tuyaDeviceId = arguments.getString(TUYA_DEVICE_ID_EXTRA)
        addDeviceInfos = arguments.getBundle(ADD_DEVICE_INFOS_EXTRA)?.let {
            Bundlizer.unbundle(AddDeviceInfos.serializer(), it)
        }

        modes.layoutManager = LinearLayoutManager(requireActivity())
        modes.adapter = modesAdapter

        setUpConfirmForm(cellarBuyAt, cellarBuyAtContainer, createCellarButton) { createCellar() }

        // The cellar's modes and picture come from the cellar the device belongs to
        presenter.findCellarByDeviceId(deviceId)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    private fun createCellar() {
        val configureCellar = ConfigureConnectedCellar(
            name = cellarName.editText?.text?.toString().orEmpty(),
            buyAt = cellarBuyAt.text?.toString().orEmpty(),
            temperatureMode = selectedMode
        )
        val infos = addDeviceInfos
        val pairedDeviceId = tuyaDeviceId
        if (infos != null && pairedDeviceId != null) {
            presenter.createCellarForBothTuyaECellarDevice(
                deviceId,
                configureCellar,
                infos.cellarId,
                infos.tuyaDeviceId,
                UpdateTuyaDevice(pairedDeviceId, infos.modelId, infos.mac, infos.productId, tuyaActivationDate())
            )
        } else {
            presenter.createCellar(deviceId, configureCellar)
        }
    }

    override fun cellarFound(cellar: Cellar) {
        selectedMode = showConnectedCellar(cellar, modesAdapter, cellarPicture)
    }

    override fun findCellarFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun cellarCreated(cellar: Cellar) {
        startActivity(MainActivity.getIntent(requireActivity()))
        // The configuration flow is over, so it leaves the back stack
        requireActivity().finish()
    }

    override fun createCellarFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun selectZone(zone: TemperatureModeAdapter.TemperatureMode) {
        selectedMode = zone.mode
    }

    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
        loader.visibleIf(show)
        // A claim in progress cannot be sent twice
        createCellarButton.visibleIf(!show)
    }
}

/**
 * Lists the cellar's temperature modes with its own mode selected (else the first available one)
 * and shows its picture. Returns the selected mode.
 */
internal fun showConnectedCellar(cellar: Cellar, modesAdapter: TemperatureModeAdapter, cellarPicture: ImageView): String {
    val temperatureModes = cellar.distinctAvailableZoneTemperature
    val selectedMode = when {
        "unknown" != cellar.temperatureMode -> cellar.temperatureMode
        temperatureModes.isNotEmpty() -> temperatureModes.first().mode
        else -> "unknown"
    }
    modesAdapter.setItems(temperatureModes, selectedMode)

    cellar.defaultPicture?.medium?.let {
        cellarPicture.load(FirebaseStorage.getInstance().getReference(it))
    } ?: cellarPicture.setImageResource(R.drawable.cellar_picture_placeholder)
    return selectedMode
}

/**
 * The name and purchase date are required; the date is picked in a dialog. onSubmit runs once
 * both are filled.
 */
internal fun Fragment.setUpConfirmForm(
    cellarBuyAt: TextInputEditText,
    cellarBuyAtContainer: TextInputLayout,
    createCellarButton: Button,
    onSubmit: () -> Unit
) {
    cellarBuyAt.openDatePickerOnFocus(cellarBuyAtContainer) {
        it.show(requireActivity().supportFragmentManager, ConfirmAddConnectedCellarFragment.FRAGMENT_BUY_AT_PICKER)
    }

    val error = getString(R.string.common_required)
    form {
        inputLayout(R.id.cellarName) {
            isNotEmpty().description(error)
        }
        inputLayout(R.id.cellarBuyAtContainer) {
            isNotEmpty().description(error)
        }
        // The button stays disabled until both fields validate
        useRealTimeValidation(disableSubmit = true)
        submitWith(createCellarButton) {
            onSubmit()
        }
    }
}

/**
 * Activation time sent with a paired Tuya device, in the form the pairing step writes it.
 */
internal fun tuyaActivationDate(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK).format(Date())
