package com.dalbeto.app.android.ui.cellar.add.connected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.edit.TemperatureModeAdapter
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.BaseBottomSheetFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaCellarInfo
import com.dalbeto.app.common.domain.models.operations.UpdateCellar
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.presentation.cellars.add.ConfirmAddTuyaCellarPresenter
import dev.ahmedmourad.bundlizer.Bundlizer
import kotlinx.serialization.Serializable

/**
 * Last step of a Tuya cellar: the cellar and its Tuya device were created before pairing, and the
 * paired device now gets its user-facing data (name, purchase date, temperature mode) and its Tuya
 * ids. It uses the confirmation layout of the other connected cellars.
 */
class ConfirmAddTuyaCellarFragment :
    BaseBottomSheetFragment(),
    TemperatureModeAdapter.Listener,
    ConfirmAddTuyaCellarPresenter.View {

    private val presenter: ConfirmAddTuyaCellarPresenter by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ConfirmAddTuyaCellarPresenter::class)
            ?: throw Exception("Binding does not exists for type : ${ConfirmAddTuyaCellarPresenter::class}")
    }
    private val modesAdapter = TemperatureModeAdapter(this)

    private lateinit var cellarBuyAt: TextInputEditText
    private lateinit var cellarBuyAtContainer: TextInputLayout
    private lateinit var cellarName: TextInputLayout
    private lateinit var cellarPicture: ImageView
    private lateinit var createCellarButton: Button
    private lateinit var loader: View
    private lateinit var modes: RecyclerView

    private lateinit var addDeviceInfos: AddDeviceInfos
    private lateinit var devId: String
    private var selectedMode: String = "unknown"

    companion object {
        private const val ADD_DEVICE_INFOS_EXTRA = "ADD_DEVICE_INFOS_EXTRA"
        private const val DEV_ID_EXTRA = "DEV_ID_EXTRA"

        /**
         * What the search step created for the cellar being added (its cellar and Tuya device
         * records), with the reference it comes from and the scanned device's model, MAC address
         * and product id.
         */
        @Serializable
        data class AddDeviceInfos(
            val cellarId: String,
            val cellarReference: Cellar,
            val tuyaDeviceId: String,
            val modelId: String,
            val mac: String,
            val productId: String
        )

        /**
         * devId is the Tuya id the pairing gave the device.
         */
        fun newInstance(addDeviceInfos: AddDeviceInfos, devId: String): ConfirmAddTuyaCellarFragment =
            ConfirmAddTuyaCellarFragment().apply {
                arguments = Bundle().apply {
                    putBundle(ADD_DEVICE_INFOS_EXTRA, Bundlizer.bundle(AddDeviceInfos.serializer(), addDeviceInfos))
                    putString(DEV_ID_EXTRA, devId)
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
        // ConfigureTuyaActivity keeps the created cellar when its state is saved on this step
        (requireActivity() as BaseActivity).setCurrentFragment(this)
        // Leaving the sheet would leave a paired device without its cellar data
        isCancelable = false

        cellarBuyAt = view.findViewById(R.id.cellarBuyAt)
        cellarBuyAtContainer = view.findViewById(R.id.cellarBuyAtContainer)
        cellarName = view.findViewById(R.id.cellarName)
        cellarPicture = view.findViewById(R.id.cellarPicture)
        createCellarButton = view.findViewById(R.id.createCellarButton)
        loader = view.findViewById(R.id.loader)
        modes = view.findViewById(R.id.modes)

        val arguments = arguments ?: return dismiss()
        addDeviceInfos = arguments.getBundle(ADD_DEVICE_INFOS_EXTRA)?.let {
            Bundlizer.unbundle(AddDeviceInfos.serializer(), it)
        } ?: return dismiss()
        devId = arguments.getString(DEV_ID_EXTRA) ?: return dismiss()

        modes.layoutManager = LinearLayoutManager(requireActivity())
        modes.adapter = modesAdapter
        selectedMode = showConnectedCellar(addDeviceInfos.cellarReference, modesAdapter, cellarPicture)

        setUpConfirmForm(cellarBuyAt, cellarBuyAtContainer, createCellarButton) {
            presenter.updateTuyaCellarInfo(
                addDeviceInfos.cellarId,
                UpdateCellar(
                    name = cellarName.editText?.text?.toString().orEmpty(),
                    buyAt = cellarBuyAt.text?.toString().orEmpty(),
                    temperatureMode = selectedMode,
                    // The form asks for none; the reference's own one when it has it
                    serialNumber = addDeviceInfos.cellarReference.serialNumber.orEmpty()
                ),
                addDeviceInfos.tuyaDeviceId,
                UpdateTuyaDevice(devId, addDeviceInfos.modelId, addDeviceInfos.mac, addDeviceInfos.productId, tuyaActivationDate())
            )
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun tuyaCellarUpdated(tuyaCellarInfo: TuyaCellarInfo) {
        startActivity(MainActivity.getIntent(requireActivity()))
        // The configuration flow is over, so it leaves the back stack
        requireActivity().finish()
    }

    override fun updatingTuyaCellarFailed() {
        showError(R.string.alert_error_default_description)
    }

    override fun selectZone(zone: TemperatureModeAdapter.TemperatureMode) {
        selectedMode = zone.mode
    }

    override fun showLoading(show: Boolean, key: Any) {
        super.showLoading(show, key)
        loader.visibleIf(show)
        createCellarButton.visibleIf(!show)
    }
}
