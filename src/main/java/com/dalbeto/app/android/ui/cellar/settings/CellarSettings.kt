/*
 * Settings screen for one cellar, driven by a presenter that loads data and answers through the
 * View callbacks implemented here. onCreate reads the CellarInfo from the intent, starts presenter
 * loading and wires the click and switch listeners. loadedData then uses the cellar's feature list
 * to show only the blocks the cellar supports and to fill them. User actions are forwarded to the
 * presenter, and its callbacks such as temperatureValueChanged or lightSwitchChanged update the
 * widgets, with updatedAgain keeping switch listeners from sending those updates back. Zone ranges
 * are treated as Celsius and are converted when Fahrenheit is displayed.
 */
package com.dalbeto.app.android.ui.cellar.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.util.hide
import com.afollestad.vvalidator.util.show
import com.afollestad.vvalidator.util.showOrHide
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.soywiz.klock.DateTime
import com.dalbeto.app.android.R
import com.dalbeto.app.android.domain.presenters.cellar_settings_presenter.AbstractCellarSettingsPresenter
import com.dalbeto.app.android.domain.presenters.cellar_settings_presenter.CellarSettingsPresenterProxy
import com.dalbeto.app.android.domain.presenters.cellar_settings_presenter.TuyaAdditionalData
import com.dalbeto.app.android.domain.services.TuyaApiData
import com.dalbeto.app.android.ui.cellar.add.connected.ConfigureECellarActivity
import com.dalbeto.app.android.ui.cellar.add.connected.ConfigureTuyaActivity
import com.dalbeto.app.android.ui.cellar.details.CellarDetailsActivity
import com.dalbeto.app.android.ui.cellar.edit.TemperatureModeAdapter
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.share.ShareCellarFragment
import com.dalbeto.app.android.ui.splash.SplashActivity
import com.dalbeto.app.android.ui.utils.DividerItemDecorator
import com.dalbeto.app.android.ui.utils.addsub.DebouncedAddSubstractInputText
import com.dalbeto.app.android.ui.utils.header.SimpleDalbetoHeader
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.android.ui.utils.select.SelectInListItem
import com.dalbeto.app.android.ui.utils.dalbeto
import com.dalbeto.app.android.ui.utils.visibleIf
import com.dalbeto.app.android.ui.utils.DalbetoToast
import com.dalbeto.app.android.utils.debug
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.CellarTemperatureMode
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.TuyaLightColor
import com.dalbeto.app.common.domain.models.TuyaLightIntensity4
import com.dalbeto.app.common.domain.models.TuyaLightMode
import com.dalbeto.app.common.domain.models.TuyaTemperatureUnit
import com.dalbeto.app.common.domain.models.ZoneTemperature
import dev.ahmedmourad.bundlizer.Bundlizer
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.math.roundToInt

class CellarSettings : BaseActivity(), TemperatureModeAdapter.Listener,
    AbstractCellarSettingsPresenter.View {
    /**
     * Unit used to show and enter set temperatures; toTuya and generic at the end of this file map
     * it to and from TuyaTemperatureUnit.
     */
    enum class TemperatureDisplay {
        FAHRENHEIT, CELSIUS
    }

    private lateinit var header: SimpleDalbetoHeader

    private lateinit var infoButton: ConstraintLayout

    private lateinit var modeOfUseButtons: RecyclerView
    private lateinit var temperatureModeAuto: TextView

    private lateinit var temperatureDisplayButton: LinearLayout
    private lateinit var temperatureDisplayValue: TextView
    private lateinit var monoSetTemperature: DebouncedAddSubstractInputText
    private lateinit var monoZoneBlock: LinearLayout
    private lateinit var upperZoneBlock: LinearLayout
    private lateinit var upperSetTemperature: DebouncedAddSubstractInputText
    private lateinit var middleZoneBlock: LinearLayout
    private lateinit var middleSetTemperature: DebouncedAddSubstractInputText
    private lateinit var multiZoneBlock: LinearLayout
    private lateinit var lowerZoneBlock: LinearLayout
    private lateinit var lowerSetTemperature: DebouncedAddSubstractInputText

    private lateinit var blockTemperatureLoader: LinearLayout
    private lateinit var blockTemperatureButtons: LinearLayout

    private lateinit var lightModeInformation: TextView
    private lateinit var lightModePermanentBlock: LinearLayout
    private lateinit var lightModesContainer: LinearLayout
    private lateinit var lightDoorMode: LinearLayout
    private lateinit var choiceDoorButton: RadioButton
    private lateinit var choiceAutomaticButton: RadioButton
    private lateinit var choicePermanentButton: RadioButton
    private lateinit var lightAutomaticMode: LinearLayout
    private lateinit var lightPermanentMode: LinearLayout

    private lateinit var lightModeButton: SwitchCompat
    private lateinit var choiceColorBlock: LinearLayout
    private lateinit var buttonChoiceColorAmber: MaterialButton
    private lateinit var buttonChoiceColorWarmWhite: MaterialButton
    private lateinit var buttonChoiceColorCoolWhite: MaterialButton
    private lateinit var choiceLightBrightnessBlock: LinearLayout
    private lateinit var buttonChoiceLightBrightness25: MaterialButton
    private lateinit var buttonChoiceLightBrightness50: MaterialButton
    private lateinit var buttonChoiceLightBrightness75: MaterialButton
    private lateinit var buttonChoiceLightBrightness100: MaterialButton

    private lateinit var loader: View
    private lateinit var silentModeAlarmButton: SwitchCompat

    private lateinit var putOnMaintenanceButton: Button
    private lateinit var changeFilterDateButton: LinearLayout
    private lateinit var coalFilterStatusToReplaceButton: LinearLayout
    private lateinit var maintenanceDate: TextView

    private lateinit var doorLine: LinearLayout

    private lateinit var settingsOnOffSwitch: SwitchCompat
    private lateinit var configureWifiButton: Button
    private lateinit var share_button: Button
    private lateinit var export_button: Button
    private lateinit var buttonDelete: Button
    private lateinit var buttonLeave: Button

    private lateinit var blockTemperature: ConstraintLayout
    private lateinit var blockAlarm: ConstraintLayout
    private lateinit var blockLight: ConstraintLayout
    private lateinit var blockModeOfUse: ConstraintLayout
    private lateinit var blockMaintenance: ConstraintLayout
    private lateinit var blockSettings: ConstraintLayout
    private lateinit var blockSettingsWifi: ConstraintLayout
    private lateinit var blockSettingsConfigureWifi: ConstraintLayout
    private lateinit var blockShare: ConstraintLayout
    private lateinit var blockMaintenanceCoalFilterStatus: ConstraintLayout
    private lateinit var blockMaitenancePutOnMaintenance: ConstraintLayout
    private lateinit var blockMaintenanceLastReplaced: ConstraintLayout

    private lateinit var errorsLine: LinearLayout

    /**
     * Injected lazily; internal so the dialog handlers CellarSettingsDeleteCellar and
     * CellarSettingsLeaveCellar can reach it through this activity.
     */
    internal val presenter: CellarSettingsPresenterProxy by PmwKoin.inject()

    /**
     * Starts as Fahrenheit and is changed by temperatureUnitChanged and by
     * CellarSettingsTemperatureSelected; checkLimit and the arrow enable bounds read it to decide
     * whether to convert.
     */
    var temperatureDisplay = TemperatureDisplay.FAHRENHEIT
    /**
     * When true the zone setters and the unit button are hidden in favour of the auto label; set
     * by temperatureAutoStatusChanged.
     */
    private var temperatureSettersAreAuto = false

    /**
     * Adapter for the mode-of-use list, given this activity as its Listener.
     */
    private val modesAdapter = TemperatureModeAdapter(this)

    // Set while the view is updated programmatically so that listeners do not echo changes back
    private var updatedAgain: Boolean = false

    /**
     * Re-sorted on every read, ascending by start temperature: the first entry is treated as the
     * upper zone, the last as the lower and index 1 as the middle. E.g. starts 14, 5 and 10 give
     * upper 5, middle 10, lower 14.
     */
    private val sortZonesTemperature: List<ZoneTemperature>
        get() = zonesTemperature.sortedBy { it.startTemperature }

    /**
     * Zone ranges of the current mode as passed to setZoneTemperatures; its size picks the layout
     * and which limits apply.
     */
    private var zonesTemperature = listOf<ZoneTemperature>()
    /**
     * Set from LOW_ZONE_TEMP_HIGHER; when true the lower zone's minimum is the upper setter's
     * current value instead of its own start temperature.
     */
    private var doesLowerZoneNeedToBeHigher = false
    /**
     * Latest error labels from addErrors, shown joined in the information window.
     */
    private var errors = listOf<String>()
    /**
     * Capabilities of this cellar received in loadedData; almost every fill and visibility
     * decision checks membership here.
     */
    private var cellarFeatures = listOf<CellarFeature>()
    /**
     * Light-mode combination chosen in fillLightMode; lightModeChanged uses it to decide whether
     * the permanent-mode block is shown.
     */
    private var lightModeCombinaisonCellar = CellarFeature.LIGHT_MODE_PERM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cellar_settings)

        // Every lateinit view is bound here, before any setup method or presenter callback touches
        // it.
        blockAlarm = findViewById(R.id.blockAlarm)
        blockLight = findViewById(R.id.blockLight)
        blockMaintenance = findViewById(R.id.blockMaintenance)
        blockMaintenanceCoalFilterStatus = findViewById(R.id.blockMaintenanceCoalFilterStatus)
        blockMaintenanceLastReplaced = findViewById(R.id.blockMaintenanceLastReplaced)
        blockMaitenancePutOnMaintenance = findViewById(R.id.blockMaitenancePutOnMaintenance)
        blockModeOfUse = findViewById(R.id.blockModeOfUse)
        blockSettings = findViewById(R.id.blockSettings)
        blockSettingsConfigureWifi = findViewById(R.id.blockSettingsConfigureWifi)
        blockSettingsWifi = findViewById(R.id.blockSettingsWifi)
        blockShare = findViewById(R.id.blockShare)
        blockTemperature = findViewById(R.id.blockTemperature)
        blockTemperatureButtons = findViewById(R.id.blockTemperatureButtons)
        blockTemperatureLoader = findViewById(R.id.blockTemperatureLoader)
        buttonChoiceColorAmber = findViewById<MaterialButton>(R.id.buttonChoiceColorAmber)
        buttonChoiceColorCoolWhite = findViewById<MaterialButton>(R.id.buttonChoiceColorCoolWhite)
        buttonChoiceColorWarmWhite = findViewById<MaterialButton>(R.id.buttonChoiceColorWarmWhite)
        buttonChoiceLightBrightness100 =
            findViewById<MaterialButton>(R.id.buttonChoiceLightBrightness100)
        buttonChoiceLightBrightness25 =
            findViewById<MaterialButton>(R.id.buttonChoiceLightBrightness25)
        buttonChoiceLightBrightness50 =
            findViewById<MaterialButton>(R.id.buttonChoiceLightBrightness50)
        buttonChoiceLightBrightness75 =
            findViewById<MaterialButton>(R.id.buttonChoiceLightBrightness75)
        buttonDelete = findViewById(R.id.buttonDelete)
        buttonLeave = findViewById(R.id.buttonLeave)
        changeFilterDateButton = findViewById(R.id.changeFilterDateButton)
        choiceAutomaticButton = findViewById(R.id.choiceAutomaticButton)
        choiceColorBlock = findViewById<LinearLayout>(R.id.choiceColorBlock)
        choiceDoorButton = findViewById(R.id.choiceDoorButton)
        choiceLightBrightnessBlock = findViewById<LinearLayout>(R.id.choiceLightBrightnessBlock)
        choicePermanentButton = findViewById(R.id.choicePermanentButton)
        coalFilterStatusText = findViewById<TextView>(R.id.coalFilterStatusText)
        coalFilterStatusToReplaceButton = findViewById(R.id.coalFilterStatusToReplaceButton)
        configureWifiButton = findViewById(R.id.configureWifiButton)
        doorLine = findViewById(R.id.doorLine)
        errorWindow = findViewById(R.id.errorWindow)
        errorWindowTitle = findViewById(R.id.errorWindowTitle)
        errorsLine = findViewById(R.id.errorsLine)
        export_button = findViewById(R.id.export_button)
        header = findViewById(R.id.header)
        infoButton = findViewById(R.id.infoButton)
        lightAutomaticMode = findViewById(R.id.lightAutomaticMode)
        lightDoorMode = findViewById(R.id.lightDoorMode)
        lightModeButton = findViewById(R.id.lightModeButton)
        lightModeInformation = findViewById<TextView>(R.id.lightModeInformation)
        lightModePermanentBlock = findViewById(R.id.lightModePermanentBlock)
        lightModesContainer = findViewById(R.id.lightModesContainer)
        lightPermanentMode = findViewById(R.id.lightPermanentMode)
        loader = findViewById(R.id.loader)
        lowerSetTemperature = findViewById(R.id.lowerSetTemperature)
        lowerZoneBlock = findViewById(R.id.lowerZoneBlock)
        maintenanceDate = findViewById(R.id.maintenanceDate)
        middleSetTemperature = findViewById(R.id.middleSetTemperature)
        middleZoneBlock = findViewById(R.id.middleZoneBlock)
        modeOfUseButtons = findViewById(R.id.modeOfUseButtons)
        monoSetTemperature = findViewById(R.id.monoSetTemperature)
        monoZoneBlock = findViewById<LinearLayout>(R.id.monoZoneBlock)
        multiZoneBlock = findViewById<LinearLayout>(R.id.multiZoneBlock)
        putOnMaintenanceButton = findViewById(R.id.putOnMaintenanceButton)
        settingsOnOffSwitch = findViewById(R.id.settingsOnOffSwitch)
        share_button = findViewById(R.id.share_button)
        silentModeAlarmButton = findViewById(R.id.silentModeAlarmButton)
        temperatureDisplayButton = findViewById(R.id.temperatureDisplayButton)
        temperatureDisplayValue = findViewById(R.id.temperatureDisplayValue)
        temperatureModeAuto = findViewById(R.id.temperatureModeAuto)
        upperSetTemperature = findViewById(R.id.upperSetTemperature)
        upperZoneBlock = findViewById<LinearLayout>(R.id.upperZoneBlock)

        // The mode list is vertical with a horizontal divider between rows; the divider drawable
        // is required, so a missing resource throws here.
        modeOfUseButtons.layoutManager = LinearLayoutManager(this)
        modeOfUseButtons.adapter = modesAdapter

        val mDividerItemDecoration = DividerItemDecorator(
            ContextCompat.getDrawable(
                this, R.drawable.divider_horizontal
            )!!
        )
        modeOfUseButtons.addItemDecoration(mDividerItemDecoration)

        // The temperature buttons stay behind a loader until temperature data arrives through
        // loadedData, fillZonesTemperature, temperatureAutoStatusChanged or
        // temperatureModeChanged.
        setTemperatureLoader(true)

        header.onLeftIconClicked {
            finish()
        }

        // The screen needs the CellarInfo put in by getStartIntent; without it the activity closes
        // at once and nothing else is set up.
        val cellarInfo = intent.getBundleExtra(EXTRA_CELLAR_INFO)?.let {
            Bundlizer.unbundle(CellarInfo.serializer(), it)
        }
        if (cellarInfo != null) {

            // Loading starts before the listeners are wired; the results come back through
            // loadedData and the other View callbacks.
            presenter.loadCellarAndView(this, cellarInfo.cellar)
            setupView(cellarInfo)

        } else {
            finish()
        }
    }

    /**
     * Detaches the view from the presenter before the activity's own teardown.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Wires listeners and static content from the intent's CellarInfo; block visibility and values
     * are filled later by loadedData from the feature list.
     */
    private fun setupView(cellarInfo: CellarInfo) {
        setupTitle(cellarInfo)
        setupGeneralView(cellarInfo)
        setupUsageModeView(cellarInfo)
        setupTemperatureView()
        setupLightView()
        setupSoundView()
        setupMaintenanceView(cellarInfo)
        setupCellarConfigurationView(cellarInfo)

        setupDeleteButton(cellarInfo)
        setupExportInfos(cellarInfo)
    }

    /**
     * Connected cellars get the piloting title, others the settings title, both formatted with the
     * cellar name.
     */
    private fun setupTitle(it: CellarInfo) {
        if (it.cellar.isConnected) {
            header.setTitle(getString(R.string.cellar_pilotage_title, it.cellar.name))
        } else {
            header.setTitle(getString(R.string.cellar_settings_title, it.cellar.name))
        }
    }

    /**
     * Bytes of the last export, held between bottlesExported and the picker result that writes
     * them out.
     */
    private var exportedFile = ByteArray(0)
    /**
     * Registered in setupExportInfos; while it is null bottlesExported launches nothing.
     */
    private var startForResult: ActivityResultLauncher<Intent>? = null
    /**
     * Suggested file name for the export; setupExportInfos replaces the placeholder.
     */
    private var sheetName = "[ERROR_NO_NAME].xls"
    private lateinit var errorWindowTitle: TextView
    private lateinit var coalFilterStatusText: TextView
    private lateinit var errorWindow: LinearLayout
    /**
     * Export flow: the button asks the presenter for the file, bottlesExported stores the bytes
     * and opens the system create-document picker, and the callback registered here writes those
     * bytes to the chosen URI.
     */
    private fun setupExportInfos(cellarInfo: CellarInfo) {
        // The timestamp is taken once at setup, so every export from this screen suggests the same
        // name, of the form export-<cellar name>-<yyyy-MM-dd_HH-mm-ss>.xls.
        val now = DateTime
            .now()
            .format("yyyy-MM-dd_HH-mm-ss")

        sheetName = "export-${cellarInfo.cellar.name}-$now.xls"

        // Registration happens while onCreate runs, as the Activity Result API requires it before
        // the activity is started.
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val uri: Uri = result.data?.data!!
                    val stream = contentResolver.openOutputStream(uri)!!
                    try {
                        stream.write(exportedFile)
                        DalbetoToast.make(this)
                            .title(R.string.export_success_title)
                            .description(R.string.export_success_description)
                            .show()
                    } catch (e: Exception) {
                        SentryLogcatAdapter.e("CellarDetailsActivity", "Error while exporting cellar", e)
                        DalbetoToast.make(this)
                            .title(R.string.alert_error_title)
                            .description(R.string.alert_error_default_description)
                            .show()
                    } finally {
                        // The stream is flushed and closed whether the write succeeded or failed.
                        stream.flush()
                        stream.close()
                    }
                }
            }

        export_button.setOnClickListener {
            presenter.exportBottlesXLSX(cellarInfo.cellar.id)
        }
    }

    private fun setupGeneralView(cellarInfo: CellarInfo) {
        // Opens the details screen for the same CellarInfo.
        infoButton.setOnClickListener {
            startActivity(CellarDetailsActivity.getStartIntent(this, cellarInfo))
        }
    }

    /**
     * Fills the mode list from the intent's cellar before loadedData arrives; each entry keeps
     * only the mode and its number of zones.
     */
    private fun setupUsageModeView(it: CellarInfo) {
        val modes = it.cellar.distinctAvailableZoneTemperature
        if (modes.isEmpty()) return
        val commonModes = mutableListOf<CellarTemperatureMode>()
        for (mode in modes) {
            commonModes.add(
                CellarTemperatureMode(
                    mode = mode.mode,
                    numberOfZones = mode.numberOfZones
                )
            )

        }
        // The last argument is false only for a cellar that is Tuya-connected without also being
        // both an e-cellar and Tuya-connected.
        modesAdapter.setItems(commonModes.toList(), it.cellar.temperatureMode,
            !it.cellar.isTuyaConnected || it.cellar.isBothECellarAndTuyaConnected)
    }

    private fun setupTemperatureView() {
        // Opens a single-list picker for the unit with the current unit preselected.
        temperatureDisplayButton.setOnClickListener {

            SelectInListFragment.newInstance(
                title = R.string.cellar_settings_temperature_unit_title,
                items = listOf(
                    SelectInListItem(
                        id = CELSIUS_BUTTON,
                        name = getString(R.string.cellar_settings_temperature_unit_celsius),
                        isSelected = temperatureDisplay == TemperatureDisplay.CELSIUS
                    ), SelectInListItem(
                        id = FAHRENHEIT_BUTTON,
                        name = getString(R.string.cellar_settings_temperature_unit_fahrenheit),
                        isSelected = temperatureDisplay == TemperatureDisplay.FAHRENHEIT
                    )
                ),
                displayButton = true,
            ).setOnValidated {
                // Only the first validated item counts, and any id other than CELSIUS_BUTTON means
                // Fahrenheit. The display changes only when the presenter answers with
                // temperatureUnitChanged.
                setNewTemperatureUnit(
                    if (it.first().id == CELSIUS_BUTTON) TemperatureDisplay.CELSIUS else TemperatureDisplay.FAHRENHEIT
                )
            }.show(supportFragmentManager, SELECT_TEMPERATURE)
        }
    }

    private fun setupLightView() {
        // The three light-mode radio buttons are kept exclusive by hand, each click unchecking the
        // other two before telling the presenter.
        choiceDoorButton.setOnClickListener {
            choicePermanentButton.isChecked = false
            choiceAutomaticButton.isChecked = false
            choiceDoorButton.isChecked = true
            setLightMode(TuyaLightMode.TUYA_LIGHT_DOOR_MODE)
        }

        choiceAutomaticButton.setOnClickListener {
            choicePermanentButton.isChecked = false
            choiceAutomaticButton.isChecked = true
            choiceDoorButton.isChecked = false
            setLightMode(TuyaLightMode.TUYA_LIGHT_AUTO_OFF_MODE)
        }

        choicePermanentButton.setOnClickListener {
            choicePermanentButton.isChecked = true
            choiceAutomaticButton.isChecked = false
            choiceDoorButton.isChecked = false
            setLightMode(TuyaLightMode.TUYA_LIGHT_PERMANENT_MODE)
            // Choosing permanent mode also asks the presenter to refresh the on/off switch state.
            presenter.refreshLightModeSwitch()
        }

        // Guarded by updatedAgain so that lightSwitchChanged setting isChecked does not send the
        // same state back.
        lightModeButton.setOnCheckedChangeListener { _, buttonIsOn ->
            if (!updatedAgain) setLightSwitch(buttonIsOn)
        }

        // Colour and brightness buttons highlight themselves at once, before the presenter
        // confirms through lightColorChanged or lightIntensityChanged.
        buttonChoiceColorAmber.setOnClickListener { v ->
            setChoiceColorSelected(v.id)
            setLightColor(TuyaLightColor.TUYA_LIGHT_COLOR_AMBER)
        }

        buttonChoiceColorWarmWhite.setOnClickListener { v ->
            setChoiceColorSelected(v.id)
            setLightColor(TuyaLightColor.TUYA_LIGHT_COLOR_WARM_WHITE)
        }

        buttonChoiceColorCoolWhite.setOnClickListener { v ->
            setChoiceColorSelected(v.id)
            setLightColor(TuyaLightColor.TUYA_LIGHT_COLOR_COOL_WHITE)
        }

        buttonChoiceLightBrightness25.setOnClickListener { v ->
            setChoiceLightBrightnessSelected(v.id)
            setLightIntensity4(TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_25)
        }

        buttonChoiceLightBrightness50.setOnClickListener { v ->
            setChoiceLightBrightnessSelected(v.id)
            setLightIntensity4(TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_50)
        }

        buttonChoiceLightBrightness75.setOnClickListener { v ->
            setChoiceLightBrightnessSelected(v.id)
            setLightIntensity4(TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_75)
        }

        buttonChoiceLightBrightness100.setOnClickListener { v ->
            setChoiceLightBrightnessSelected(v.id)
            setLightIntensity4(TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_100)
        }
    }

    private fun setupSoundView() {

        // Same updatedAgain guard as the light switch, so silentModeChanged can set the switch
        // without resending.
        silentModeAlarmButton.setOnCheckedChangeListener { _, silentModeStatus ->
            if (!updatedAgain) presenter.updateSilentMode(silentModeStatus)
        }
    }

    /**
     * Both filter buttons lead to the same presenter call; only the dialog text differs, and true
     * gives the reset-filter wording.
     */
    private fun setupMaintenanceView(cellarInfo: CellarInfo) {
        putOnMaintenanceButton.setOnClickListener {
            presentMaintenanceConfirmation(cellarInfo)
        }

        changeFilterDateButton.setOnClickListener {
            presentChangeFilterConfirmation(false)
        }

        coalFilterStatusToReplaceButton.setOnClickListener {
            presentChangeFilterConfirmation(true)
        }
    }

    private fun setupCellarConfigurationView(cellarInfo: CellarInfo) {
        // Power toggles are sent with the cellar id unless they come from powerSwitchChanged.
        settingsOnOffSwitch.setOnCheckedChangeListener { _, onOffswitch ->
            if (!updatedAgain) presenter.switchPower(cellarInfo.cellar.id, onOffswitch)
        }

        // The share dialog gets the same CellarInfo; fillBottomButtons shows blockShare to owners
        // only.
        share_button.setOnClickListener {
            ShareCellarFragment.newInstance(
                cellarInfo = cellarInfo
            ).show(supportFragmentManager, SHARE_CELLAR)
        }
    }

    override fun bottlesExported(file: ByteArray) {
        // The bytes must be stored before the picker is launched, because the result callback
        // writes whatever exportedFile holds at that moment.
        exportedFile = file
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/vnd.ms-excel"
            putExtra(Intent.EXTRA_TITLE, sheetName)
        }
        startForResult?.launch(intent)
    }

    override fun exportFailed() {
        SentryLogcatAdapter.e("CellarDetailsActivity", "Error while loading bottles")
        DalbetoToast.make(this)
            .title(R.string.alert_error_title)
            .description(R.string.alert_error_default_description)
            .show()
    }

    override fun addErrors(errors: List<String>) {
        // Replaces the error list rather than appending to it, then redraws the information
        // window.
        this.errors = errors
        updateInformationWindow()
    }

    private fun presentChangeFilterConfirmation(coalFilter: Boolean) {
        // The coal-filter status button passes true, the filter-date button false.
        val description = if (coalFilter) {
            R.string.cellar_settings_maintenance_reset_filter_description
        } else {
            R.string.cellar_settings_maintenance_change_filter_description
        }

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.cellar_settings_maintenance_change_filter_title)
            .setMessage(description)
            .dalbeto { dialog, _ ->
                presenter.changeFilter()
                dialog.dismiss()
            }
    }

    /**
     * Three visibilities come from two inputs: the error line when there are errors, the door line
     * when the door is open, and the whole window when either holds. E.g. errors ["A", "B"] format
     * the title with "A, B", and an open door with no errors shows the window with only the door
     * line.
     */
    private fun updateInformationWindow() {
        if (errors.isNotEmpty()) {
            errorWindowTitle.text = getString(
                R.string.cellar_settings_error_title_one,
                errors.joinToString(", ")
            )
            errorsLine.show()
        } else {
            errorsLine.hide()
        }

        if (doorOpen) {
            doorLine.show()
        } else {
            doorLine.hide()
        }

        if (doorOpen || errors.isNotEmpty()) {
            errorWindow.show()
        } else {
            errorWindow.hide()
        }
    }

    private fun presentMaintenanceConfirmation(cellarInfo: CellarInfo) {
        // On confirmation the presenter puts the cellar in maintenance; putInMaintenanceSucceeded
        // then closes the screen.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.cellar_settings_maintenance_set_maintenance_alert_title)
            .setMessage(R.string.cellar_settings_maintenance_set_maintenance_alert_message)
            .dalbeto { dialog, _ ->
                presenter.putInMaintenance(cellarInfo.cellar.id)
                dialog.dismiss()
            }
    }

    private fun setupDeleteButton(cellarInfo: CellarInfo) {
        // Owners get the delete button made visible, others the leave button; the confirmed action
        // runs in CellarSettingsDeleteCellar or CellarSettingsLeaveCellar through this screen's
        // presenter.
        if (cellarInfo.ownerIsMe()) {
            buttonDelete.visibility = View.VISIBLE
            buttonDelete.setOnClickListener {
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.cellar_settings_delete_alert_title)
                    .setMessage(R.string.cellar_settings_delete_alert_description)
                    .dalbeto(onPositive = CellarSettingsDeleteCellar(this, cellarInfo))
            }
        } else {
            buttonLeave.visibility = View.VISIBLE
            buttonLeave.setOnClickListener {
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.cellar_settings_leave_alert_title)
                    .setMessage(R.string.cellar_settings_leave_alert_description)
                    .dalbeto(onPositive = CellarSettingsLeaveCellar(this, cellarInfo))
            }
        }
    }

    /**
     * Each zone setter sends only its own value with the others null, so the presenter changes one
     * zone per call; the mono setter also reports through this upper path.
     */
    private fun setNewUpperTemperature(value: Int) {
        presenter.updateTemperatureValue(
            lower = null,
            middle = null,
            upper = value
        )
    }

    private fun setNewMiddleTemperature(value: Int) {
        presenter.updateTemperatureValue(
            lower = null,
            middle = value,
            upper = null
        )
    }

    private fun setNewLowerTemperature(value: Int) {
        presenter.updateTemperatureValue(
            lower = value,
            middle = null,
            upper = null
        )
    }

    /**
     * internal so CellarSettingsTemperatureSelected can call it; it only forwards the unit, and
     * the display follows in temperatureUnitChanged.
     */
    internal fun setNewTemperatureUnit(newUnit: TemperatureDisplay) {
        presenter.updateTemperatureUnit(newUnit.toTuya())
    }

    /**
     * These wrappers only forward to the presenter; the widget updates arrive through the matching
     * changed callbacks.
     */
    private fun setLightMode(mode: TuyaLightMode) {
        presenter.updateLightMode(mode)
    }

    private fun setLightSwitch(status: Boolean) {
        presenter.updateLightSwitch(status)
    }

    private fun setLightColor(color: TuyaLightColor) {
        presenter.updateLightColor(color)
    }

    private fun setCellarTemperatureMode(mode: String) {
        presenter.setCellarTemperatureMode(mode)
    }

    private fun setTemperatureAutoStatus() {
        presenter.updateTemperatureAutoStatus()
    }

    private fun setLightIntensity4(intensity: TuyaLightIntensity4) {
        presenter.updateLightIntensity4(intensity)
    }

    /**
     * API errors are left to the caller's handler; any other throwable gets the generic error
     * toast.
     */
    override fun showError(throwable: Throwable, specificHandler: () -> (Unit)) {
        when (throwable) {
            is ApiErrorException -> {
                specificHandler()
            }

            else -> {
                DalbetoToast.make(this)
                    .title(R.string.alert_error_title)
                    .description(R.string.alert_error_default_description)
                    .show()
            }
        }
    }

    override fun showLoading(show: Boolean, key: Any) {
        loader.visibleIf(show)
    }

    /**
     * Fills every block from the loaded cellar, its features and its devices, then either goes on
     * loading device data or drops the loaders.
     */
    override fun loadedData(
        cellarInfo: CellarInfo, cellarFeatures: List<CellarFeature>,
        device: Device?, tuyaDevice: TuyaDevice?
    ) {
        // Features must be stored first, since every fill method below reads cellarFeatures.
        this.cellarFeatures = cellarFeatures
        fillUsageModes(cellarInfo.cellar)
        fillLightMode()
        fillSoundAlarm()
        fillMaintenance(cellarInfo)
        fillBlockSettings(cellarInfo, tuyaDevice, device)
        fillBottomButtons(cellarInfo)
        // With a TuyaDevice, loading continues through loadTuyaData, built from the device's
        // password, home id and cellar id, and the loaders are left as they are; without one they
        // are hidden here.
        if (tuyaDevice != null) {
            presenter.loadTuyaData(
                TuyaAdditionalData(
                    apiData = TuyaApiData(
                        tuyaPassword = tuyaDevice.password,
                        homeId = tuyaDevice.homeId.toString(),
                        tuyaUsername = tuyaDevice.cellarId
                    ), cellar = cellarInfo.cellar
                ), tuyaDevice
            )
        } else {
            showLoading(false)
            setTemperatureLoader(false)
        }
    }

    /**
     * With no modes the block is not shown and the zones are not filled; otherwise the zones are
     * set first, then the list is refreshed with the same enable rule as setupUsageModeView.
     */
    private fun fillUsageModes(it: Cellar) {
        val modes = it.distinctAvailableZoneTemperature
        if (modes.isEmpty()) return
        fillZonesTemperature(it)
        blockModeOfUse.show()
        modesAdapter.setItems(
            modes,
            it.temperatureMode,
            !it.isTuyaConnected || it.isBothECellarAndTuyaConnected
        )
    }

    /**
     * Picks one light-mode layout by priority, auto/perm/door over auto/perm over perm. E.g. a
     * cellar with both LIGHT_MODE_AUTO_PERM and LIGHT_MODE_PERM takes the auto/perm branch.
     */
    private fun fillLightMode() {
        val autoPermDoor = cellarFeatures.contains(CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR)
        val autoPerm = cellarFeatures.contains(CellarFeature.LIGHT_MODE_AUTO_PERM)
        val perm = cellarFeatures.contains(CellarFeature.LIGHT_MODE_PERM)

        val colorSelector = cellarFeatures.contains(CellarFeature.LIGHT_COLOR_AMBER_WARM_COOL)
        val intensitySelector = cellarFeatures.contains(CellarFeature.LIGHT_INTENSITY_4_STEPS)

        // The block is hidden only when none of the five light features is present.
        if (!autoPermDoor && !autoPerm && !perm && !colorSelector && !intensitySelector) {
            blockLight.hide()
            return
        }

        blockLight.show()

        // With only colour or intensity features no branch runs, so the mode views and
        // lightModeCombinaisonCellar keep their current state.
        when {
            autoPermDoor -> {
                lightModeCombinaisonCellar = CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR
                lightModeInformation.hide()
                lightModesContainer.show()

                lightDoorMode.show()
                lightAutomaticMode.show()
                lightPermanentMode.show()

                lightModePermanentBlock.hide()

                lightModeButton.text = this.getString(R.string.cellar_settings_light_on_off)
            }

            autoPerm -> {
                lightModeCombinaisonCellar = CellarFeature.LIGHT_MODE_AUTO_PERM
                lightModeInformation.show()
                lightModesContainer.show()

                lightDoorMode.hide()
                lightAutomaticMode.show()
                lightPermanentMode.show()

                lightModePermanentBlock.show()

                lightModeButton.text =
                    this.getString(R.string.cellar_settings_light_on_off_cwc7)
            }

            perm -> {
                lightModeCombinaisonCellar = CellarFeature.LIGHT_MODE_PERM
                lightModeInformation.hide()
                lightModesContainer.hide()

                lightDoorMode.hide()
                lightAutomaticMode.hide()
                lightPermanentMode.hide()

                lightModePermanentBlock.show()

                lightModeButton.text = getString(R.string.cellar_settings_light_on_off)
            }
        }

        // The colour and intensity rows depend only on their own features, not on the mode branch.
        choiceColorBlock.showOrHide(colorSelector)
        choiceLightBrightnessBlock.showOrHide(intensitySelector)
    }

    /**
     * Door state from the presenter, combined with the errors in updateInformationWindow.
     */
    private var doorOpen = false
    override fun doorOpen(isOpen: Boolean) {
        doorOpen = isOpen
        updateInformationWindow()
    }

    private fun fillSoundAlarm() {
        // This only ever shows the alarm block; nothing here hides it.
        if (cellarFeatures.contains(CellarFeature.ALARM_TOGGLE)) {
            blockAlarm.show()
        }
    }

    private fun fillMaintenance(it: CellarInfo) {
        // Maintenance is for owners only. Each filter row needs both the cellar's hasFilter and
        // its own feature, and the block shows when any row does.
        if (!it.ownerIsMe()) return

        val maintenance = cellarFeatures.contains(CellarFeature.HAS_MAINTENANCE_MODE)
        val filterDate = it.cellar.hasFilter
                && cellarFeatures.contains(CellarFeature.CHARCOAL_FILTER_DATE)
        val filterStatus = it.cellar.hasFilter
                && cellarFeatures.contains(CellarFeature.CHARCOAL_FILTER_STATUS)

        blockMaitenancePutOnMaintenance.showOrHide(maintenance)
        blockMaintenanceLastReplaced.showOrHide(filterDate)
        blockMaintenanceCoalFilterStatus.showOrHide(filterStatus)

        blockMaintenance.showOrHide(maintenance || filterDate || filterStatus)
        filterChanged(it.cellar)
    }

    /**
     * A forced mode is selected in the list and the presenter is asked to switch to it; null or
     * empty leaves the mode alone. The loader is hidden in every case.
     */
    override fun temperatureAutoStatusChanged(isAuto: Boolean, forcedTemperatureMode: String?) {
        temperatureSettersAreAuto = isAuto
        updateZonesTemperatureVisibility()
        if (!forcedTemperatureMode.isNullOrEmpty()) {
            modesAdapter.selectItem(forcedTemperatureMode)
            presenter.changeTemperatureMode(forcedTemperatureMode)
        }
        setTemperatureLoader(false)
    }

    /**
     * Needs TEMPERATURE_CONTROL and a non-empty zone list for the current mode. When
     * TEMPERATURE_AUTO_STATUS is present the loader stays up until temperatureAutoStatusChanged.
     */
    private fun fillZonesTemperature(it: Cellar) {
        if (!cellarFeatures.contains(CellarFeature.TEMPERATURE_CONTROL)) return
        doesLowerZoneNeedToBeHigher = cellarFeatures.contains(CellarFeature.LOW_ZONE_TEMP_HIGHER)
        val temperatures = it.currentModeZoneTemperatures
        if (temperatures.isEmpty()) return
        setZoneTemperatures(temperatures)
        blockTemperature.show()
        if (!cellarFeatures.contains(CellarFeature.TEMPERATURE_AUTO_STATUS)) setTemperatureLoader(
            false
        )
    }

    private fun fillBlockSettings(
        cellar: CellarInfo, tuyaDevice: TuyaDevice?,
        device: Device?
    ) {
        // When none of the three features is present the method returns without showing the block;
        // otherwise each feature shows its own row.
        val powerSwitchs = cellarFeatures.contains(CellarFeature.POWER_SWITCH)
        val wifiStatus = cellarFeatures.contains(CellarFeature.WIFI_RESET)
        val powerStatus = cellarFeatures.contains(CellarFeature.WIFI_STATUS)
        if (!powerSwitchs && !wifiStatus && !powerStatus) return

        settingsOnOffSwitch.showOrHide(powerSwitchs)
        blockSettingsWifi.showOrHide(powerStatus)
        // The listener is rebound on each load, so it always uses the devices from the latest
        // loadedData.
        configureWifiButton.setOnClickListener {
            onConfigureWifiClicked(cellar, tuyaDevice, device)
        }
        blockSettingsConfigureWifi.showOrHide(wifiStatus)
        blockSettings.show()
    }

    /**
     * E-cellars, and dual cellars that have a TuyaDevice, reconfigure through
     * ConfigureECellarActivity and need the device's MAC address; without it the click does
     * nothing. Tuya-only cellars need a TuyaDevice, and any other case does nothing.
     */
    private fun onConfigureWifiClicked(it: CellarInfo, tuyaDevice: TuyaDevice?, device: Device?) {
        val cellar = it.cellar
        if (cellar.isECellar || (cellar.isBothECellarAndTuyaConnected && tuyaDevice != null)) {
            device?.macAddress?.let { mac ->
                reconfigureEcellar(
                    mac = mac,
                    isBothTuyaECellar = cellar.isBothECellarAndTuyaConnected,
                    reference = cellar,
                    tuyaDevice = tuyaDevice
                )
            }
        } else if (cellar.isTuyaConnected && tuyaDevice != null) {
            reconfigureTuya(cellar, tuyaDevice)
        }
    }

    /**
     * Dual cellars get the dual-setup message. After validation, ConfigureECellarActivity starts
     * with the MAC, true, the dual flag, the reference cellar and the device.
     */
    private fun reconfigureEcellar(
        mac: String, isBothTuyaECellar: Boolean = false,
        reference: Cellar? = null, tuyaDevice: TuyaDevice? = null
    ) {
        MaterialAlertDialogBuilder(this).setTitle(R.string.cellar_detail_setup_wifi_alert_title)
            .setMessage(
                if (isBothTuyaECellar) {
                    R.string.cellar_settings_configure_ecellar_g3_wifi_alert_description
                } else {
                    R.string.cellar_detail_setup_wifi_alert_description
                }
            ).dalbeto(positiveText = R.string.common_validate) { dialog, _ ->
                dialog.dismiss()
                startActivity(
                    ConfigureECellarActivity.getIntent(
                        this, mac, true, isBothTuyaECellar, reference, tuyaDevice
                    )
                )
            }
    }

    private fun reconfigureTuya(reference: Cellar, tuyaDevice: TuyaDevice) {
        // The first WIFI_RESET feature found in this order picks the instruction text, so the
        // order matters when a cellar has several; a cellar with none gets the lock-set text.
        val descriptionId = when {
            cellarFeatures.contains(CellarFeature.WIFI_RESET_MINUS) ->
                R.string.cellar_settings_configure_tuya_wifi_alert_minus

            cellarFeatures.contains(CellarFeature.WIFI_RESET_LOCK_UP) ->
                R.string.cellar_settings_configure_tuya_wifi_alert_lock_up

            cellarFeatures.contains(CellarFeature.WIFI_RESET_LIGHT_UP) ->
                R.string.cellar_settings_configure_tuya_wifi_alert_light_up

            cellarFeatures.contains(CellarFeature.WIFI_RESET_LOCK_SET) ->
                R.string.cellar_settings_configure_tuya_wifi_alert_lock_set

            cellarFeatures.contains(CellarFeature.WIFI_RESET_POWER_SET) ->
                R.string.cellar_settings_configure_tuya_wifi_alert_power_set

            cellarFeatures.contains(CellarFeature.WIFI_RESET_LOCK) ->
                R.string.cellar_settings_configure_tuya_wifi_alert_lock

            cellarFeatures.contains(CellarFeature.WIFI_RESET_MODE_TEMPERATURE_UNIT) ->
                R.string.cellar_settings_configure_tuya_wifi_alert_mode_unit
            else ->
                R.string.cellar_settings_configure_tuya_wifi_alert_lock_set
        }

        MaterialAlertDialogBuilder(this).setTitle(R.string.cellar_settings_configure_tuya_wifi_alert_title)
            .setMessage(descriptionId)
            .dalbeto { dialog, _ ->
                startActivity(
                    ConfigureTuyaActivity.getIntent(this, reference, true, tuyaDevice)
                )
                dialog.dismiss()
            }
    }

    private fun fillBottomButtons(it: CellarInfo) {
        // The label of buttonDelete follows ownership, and only owners see the share block.
        buttonDelete.text = if (it.ownerIsMe()) {
            getString(R.string.cellar_detail_delete_cellar)
        } else {
            getString(R.string.cellar_detail_leave_cellar)
        }

        if (it.ownerIsMe()) {
            blockShare.show()
        }
    }

    override fun loadingDataFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * Syncs the presenter's mode and refills the zones and the list, then either asks for the auto
     * status, keeping the loader up until temperatureAutoStatusChanged, or hides the loader.
     */
    override fun temperatureModeChanged(cellar: Cellar) {
        setCellarTemperatureMode(cellar.temperatureMode)
        this.fillUsageModes(cellar)
        if (cellarFeatures.contains(CellarFeature.TEMPERATURE_AUTO_STATUS))
            setTemperatureAutoStatus() else setTemperatureLoader(false)
    }

    /**
     * Null units are ignored. Enable states are recomputed at the end because zone limits are
     * converted to Fahrenheit when that unit is shown.
     */
    override fun temperatureUnitChanged(unit: TuyaTemperatureUnit?) {
        unit ?: return
        debug("Temperature unit changed to ${unit.generic()}")
        temperatureDisplay = unit.generic()
        temperatureDisplayValue.text =
            if (temperatureDisplay == TemperatureDisplay.CELSIUS) "°C" else "°F"
        // The suffix is read from temperatureDisplay each time a value is formatted, e.g. 12 in
        // Celsius shows "12°C".
        val unitValue: (Int) -> String = {
            val s = if (temperatureDisplay == TemperatureDisplay.CELSIUS) "°C" else "°F"
            "$it$s"
        }

        upperSetTemperature.setValueFormatter(unitValue)
        lowerSetTemperature.setValueFormatter(unitValue)
        middleSetTemperature.setValueFormatter(unitValue)
        monoSetTemperature.setValueFormatter(unitValue)

        updateEnabilityZonesAddSubstractButtons()
    }

    override fun changingUnitValueFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * A null argument leaves that zone's setter untouched; setValueWithSaving applies a confirmed
     * value.
     */
    override fun temperatureValueChanged(
        lower: Int?,
        middle: Int?,
        upper: Int?
    ) {
        lower?.let {
            if (doesLowerZoneNeedToBeHigher && lowerSetTemperature.value < upperSetTemperature.value) {
                updateZonesTemperatureBounds()
                return
            }
            lowerSetTemperature.setValueWithSaving(it)
        }
        middle?.let { middleSetTemperature.setValueWithSaving(it) }
        // An upper value goes to both the multi-zone upper setter and the mono setter, since a
        // single-zone cellar reports through upper.
        upper?.let {
            upperSetTemperature.setValueWithSaving(it)
            monoSetTemperature.setValueWithSaving(it)
            // The bounds are rebuilt because lowerTMin is captured from the upper setter when they
            // are built. The lower setter is raised to the upper setter's value when it sits below
            // the new upper value, e.g. upper 14 with lower 12 moves lower to 14.
            if (doesLowerZoneNeedToBeHigher) {
                updateZonesTemperatureBounds()
                if (lowerSetTemperature.value < it) {
                    lowerSetTemperature.setValueWithSaving(upperSetTemperature.value)
                }
            }
        }
        // The arrows are enabled or disabled again against the new values.
        updateEnabilityZonesAddSubstractButtons()
    }

    override fun changingTemperatureValueFailed() {
        showError(R.string.alert_error_default_description)
    }

    /**
     * A null or unlisted mode leaves the radio buttons as they are.
     */
    override fun lightModeChanged(mode: TuyaLightMode?) {
        when (mode) {
            TuyaLightMode.TUYA_LIGHT_PERMANENT_MODE -> {
                choicePermanentButton.isChecked = true
                choiceDoorButton.isChecked = false
                choiceAutomaticButton.isChecked = false
            }

            TuyaLightMode.TUYA_LIGHT_AUTO_OFF_MODE -> {
                choicePermanentButton.isChecked = false
                choiceDoorButton.isChecked = false
                choiceAutomaticButton.isChecked = true
            }

            TuyaLightMode.TUYA_LIGHT_DOOR_MODE -> {
                choicePermanentButton.isChecked = false
                choiceDoorButton.isChecked = true
                choiceAutomaticButton.isChecked = false
            }

            else -> {}
        }

        // The permanent-mode block is always shown for auto/perm and perm, and for auto/perm/door
        // only while permanent mode is active.
        when (lightModeCombinaisonCellar) {
            CellarFeature.LIGHT_MODE_AUTO_PERM ->
                lightModePermanentBlock.show()
            CellarFeature.LIGHT_MODE_AUTO_PERM_DOOR ->
                lightModePermanentBlock.showOrHide(mode == TuyaLightMode.TUYA_LIGHT_PERMANENT_MODE)
            CellarFeature.LIGHT_MODE_PERM ->
                lightModePermanentBlock.show()
            else ->
                lightModePermanentBlock.hide()
        }
    }

    override fun changingLightModeFailed() {
        showError(R.string.error_unknown)
    }

    override fun lightSwitchChanged(status: Boolean) {
        // updatedAgain is raised around the programmatic change so the switch listener does not
        // send it back.
        updatedAgain = true
        lightModeButton.isChecked = status
        updatedAgain = false
    }

    override fun lightColorChanged(color: TuyaLightColor?) {
        // A null colour is ignored; the when covers all three colours.
        color ?: return
        updatedAgain = true
        val buttonID: Int = when (color) {
            TuyaLightColor.TUYA_LIGHT_COLOR_AMBER -> R.id.buttonChoiceColorAmber
            TuyaLightColor.TUYA_LIGHT_COLOR_WARM_WHITE -> R.id.buttonChoiceColorWarmWhite
            TuyaLightColor.TUYA_LIGHT_COLOR_COOL_WHITE -> R.id.buttonChoiceColorCoolWhite
        }
        setChoiceColorSelected(buttonID)
        updatedAgain = false
    }

    override fun lightIntensityChanged(intensity: TuyaLightIntensity4?) {
        // A null intensity is ignored; the when covers all four steps.
        intensity ?: return
        updatedAgain = true
        val buttonID: Int = when (intensity) {
            TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_25 -> R.id.buttonChoiceLightBrightness25
            TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_50 -> R.id.buttonChoiceLightBrightness50
            TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_75 -> R.id.buttonChoiceLightBrightness75
            TuyaLightIntensity4.TUYA_LIGHT_INTENSITY_100 -> R.id.buttonChoiceLightBrightness100
        }
        setChoiceLightBrightnessSelected(buttonID)
        updatedAgain = false
    }

    override fun changingLightSwitchFailed() {
        showError(R.string.error_unknown)
    }

    override fun silentModeChanged(status: Boolean) {
        updatedAgain = true
        silentModeAlarmButton.isChecked = status
        updatedAgain = false
    }

    override fun changingSilentModeFailed() {
        showError(R.string.error_unknown)
    }

    override fun putInMaintenanceFailed() {
        showError(R.string.alert_leave_maintenance_mode_failed_description)
    }

    override fun putInMaintenanceSucceeded() {
        finish()
    }

    /**
     * The status text follows CHARCOAL_FILTER_STATUS. The replacement date shows only when it is
     * known and CHARCOAL_FILTER_DATE is present, formatted with the app's date pattern.
     */
    override fun filterChanged(cellar: Cellar) {
        coalFilterStatusText.showOrHide(cellarFeatures.contains(CellarFeature.CHARCOAL_FILTER_STATUS))
        val filterChangedAt = cellar.filterChangedAtDateTime
        if (filterChangedAt != null && cellarFeatures.contains(CellarFeature.CHARCOAL_FILTER_DATE)) {
            maintenanceDate.text = filterChangedAt.format(getString(R.string.common_date_format))
            maintenanceDate.show()
        } else {
            maintenanceDate.hide()
        }
    }

    override fun filterChangeFailed() {
        showError(R.string.alert_change_filters_failed)
    }

    override fun powerSwitchChanged(isOn: Boolean) {
        updatedAgain = true
        settingsOnOffSwitch.isChecked = isOn
        updatedAgain = false
    }

    override fun changingPowerSwitchFailed() {
        showError(R.string.error_unknown)
    }

    override fun removeCellarFailed() {
        showError(R.string.error_unknown)
    }

    override fun onDeviceOffline() {
        // Informational dialog whose OK button only dismisses it through
        // CellarSettingsDismissDialog.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.cellar_settings_tuya_connection_error_title)
            .setMessage(R.string.cellar_settings_tuya_connection_error_description)
            .dalbeto(positiveText = R.string.common_ok, onPositive = CellarSettingsDismissDialog)
    }

    override fun setFilterStatus(toReplace: Boolean) {
        // toReplace picks the replace text, otherwise the ok text.
        this.coalFilterStatusText.text = getString(
            if (toReplace) R.string.cellar_settings_maintenance_filter_status_replace else R.string.cellar_settings_maintenance_filter_status_ok
        )
    }

    override fun cellarRemoved(newActiveCellar: Cellar?) {
        // Restarts from the splash screen.
        startActivity(SplashActivity.getStartIntent(this))
    }

    override fun changingTemperatureModeFailed() {
        showError(R.string.error_unknown)
    }

    override fun leaveCellarFailed() {
        showError(R.string.error_unknown)
    }

    override fun leftCellar(newActiveCellar: Cellar?) {
        finish()
    }

    override fun selectZone(zone: TemperatureModeAdapter.TemperatureMode) {
        // The loader stays up until temperatureModeChanged arrives for the chosen mode.
        setTemperatureLoader(true)
        presenter.changeTemperatureMode(zone.mode)
    }

    private fun Int.convertToCelsius(): Int {
        // Fahrenheit to Celsius, rounded. E.g. 64 gives 32 * 5 / 9 = 17.78, which rounds to 18.
        return ((this - 32) * 5.0f / 9.0f).roundToInt()
    }

    private fun Float.convertToFahrenheit(): Float {
        // Celsius to Fahrenheit without rounding; callers round the result. E.g. 12.5 gives 54.5.
        return (this * 9 / 5) + 32
    }

    /**
     * The limits are Celsius, so a Fahrenheit value is converted first; with integers, a strict
     * check against upperLimit + 1 makes the upper bound inclusive. E.g. 55°F converts to 13,
     * which lies inside 12 to 18, so the step is allowed.
     */
    private fun checkLimit(newValue: Int, lowerLimit: Int, upperLimit: Int): Boolean {
        if (temperatureDisplay == TemperatureDisplay.CELSIUS) {
            if (lowerLimit <= newValue && newValue < upperLimit + 1) return true;
        } else {
            val newTempValue = newValue.convertToCelsius()
            if (lowerLimit <= newTempValue && newTempValue < upperLimit + 1) return true
        }
        return false
    }

    /**
     * Highlights only the button whose id matches and clears the other two; an unknown id clears
     * all three.
     */
    private fun setChoiceColorSelected(buttonID: Int) {
        buttonChoiceColorAmber.isSelected = buttonID == R.id.buttonChoiceColorAmber
        buttonChoiceColorWarmWhite.isSelected = buttonID == R.id.buttonChoiceColorWarmWhite
        buttonChoiceColorCoolWhite.isSelected = buttonID == R.id.buttonChoiceColorCoolWhite
    }

    private fun setChoiceLightBrightnessSelected(buttonID: Int) {
        buttonChoiceLightBrightness25.isSelected =
            buttonID == R.id.buttonChoiceLightBrightness25
        buttonChoiceLightBrightness50.isSelected =
            buttonID == R.id.buttonChoiceLightBrightness50
        buttonChoiceLightBrightness75.isSelected =
            buttonID == R.id.buttonChoiceLightBrightness75
        buttonChoiceLightBrightness100.isSelected =
            buttonID == R.id.buttonChoiceLightBrightness100
    }

    /**
     * Stores the zones, then picks the layout, builds the arrow limits and sets the enable states,
     * all of which read zonesTemperature. Each setter's emit then sends its value to the
     * presenter, with mono reporting as upper.
     */
    private fun setZoneTemperatures(temperatures: List<ZoneTemperature>) {
        zonesTemperature = temperatures
        this.updateZonesTemperatureVisibility()
        this.updateZonesTemperatureBounds()
        this.updateEnabilityZonesAddSubstractButtons()
        lowerSetTemperature.setOnEmitAction { setNewLowerTemperature(it) }
        upperSetTemperature.setOnEmitAction { setNewUpperTemperature(it) }
        middleSetTemperature.setOnEmitAction { setNewMiddleTemperature(it) }
        monoSetTemperature.setOnEmitAction { setNewUpperTemperature(it) }
    }

    private fun updateZonesTemperatureVisibility() {
        // Auto mode hides both zone layouts and the unit button, leaving only the auto label.
        if (temperatureSettersAreAuto) {
            temperatureModeAuto.visibility = View.VISIBLE
            temperatureDisplayButton.visibility = View.GONE
            monoZoneBlock.visibility = View.GONE
            multiZoneBlock.visibility = View.GONE
        } else {
            temperatureModeAuto.visibility = View.GONE
            temperatureDisplayButton.visibility = View.VISIBLE
            displayAccordingMultiZone(zonesTemperature.size)
        }
    }

    private fun displayAccordingMultiZone(size: Int) {
        // One zone uses the mono layout, two show upper and lower, and three add the middle; any
        // other size changes nothing.
        when (size) {
            1 -> {
                monoZoneBlock.show()
                multiZoneBlock.hide()

                upperZoneBlock.show()
                middleZoneBlock.hide()
                lowerZoneBlock.hide()
            }

            2 -> {
                monoZoneBlock.hide()
                multiZoneBlock.show()

                upperZoneBlock.show()
                middleZoneBlock.hide()
                lowerZoneBlock.show()
            }

            3 -> {
                monoZoneBlock.hide()
                multiZoneBlock.show()

                upperZoneBlock.show()
                middleZoneBlock.show()
                lowerZoneBlock.show()
            }
        }
    }

    private fun setTemperatureLoader(loading: Boolean) {
        // Loader and buttons are always in opposite states.
        blockTemperatureLoader.visibility = if (loading) View.VISIBLE else View.GONE
        blockTemperatureButtons.visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * Disables minus at the zone's minimum and plus at its maximum, converting the limits to
     * Fahrenheit and rounding when that unit is shown. E.g. a 12 to 18 zone in Fahrenheit gives
     * 53.6 → 54 and 64.4 → 64, so a value of 54 disables minus.
     */
    private fun updateEnabilityZonesAddSubstractButtons() {
        val numberOfZones = zonesTemperature.size
        if (numberOfZones == 1) {
            val zoneInfo = getUpperZoneTemperature() ?: return
            val tMinF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                zoneInfo.startTemperature.convertToFahrenheit()
            } else {
                zoneInfo.startTemperature
            }
            val tMaxF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                zoneInfo.endTemperature.convertToFahrenheit()
            } else {
                zoneInfo.endTemperature
            }
            monoSetTemperature.setSubstrateEnable(monoSetTemperature.value > tMinF.roundToInt())
            monoSetTemperature.setAddEnable(monoSetTemperature.value < tMaxF.roundToInt())
        } else if (zonesTemperature.size >= 2) {
            val lowerZoneInfo = getLowerZoneTemperature()
            if (lowerZoneInfo != null) {
                // When the lower zone must stay at or above the upper setter, minus stops at the
                // upper setter's value instead of the zone start.
                if (doesLowerZoneNeedToBeHigher) {
                    lowerSetTemperature.setSubstrateEnable(
                        lowerSetTemperature.value > upperSetTemperature.value)

                } else {
                    val tMinF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                        lowerZoneInfo.startTemperature.convertToFahrenheit()
                    } else {
                        lowerZoneInfo.startTemperature
                    }
                    lowerSetTemperature.setSubstrateEnable(
                        lowerSetTemperature.value > tMinF.roundToInt())
                }
                val tMaxF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                    lowerZoneInfo.endTemperature.convertToFahrenheit()
                } else {
                    lowerZoneInfo.endTemperature
                }
                lowerSetTemperature.setAddEnable(
                    lowerSetTemperature.value < tMaxF.roundToInt())
            }

            val upperZoneInfo = getUpperZoneTemperature()
            if (upperZoneInfo != null) {
                val tMinF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                    upperZoneInfo.startTemperature.convertToFahrenheit()
                } else {
                    upperZoneInfo.startTemperature
                }
                val tMaxF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                    upperZoneInfo.endTemperature.convertToFahrenheit()
                } else {
                    upperZoneInfo.endTemperature
                }
                upperSetTemperature.setSubstrateEnable(
                    upperSetTemperature.value > tMinF.roundToInt())
                upperSetTemperature.setAddEnable(
                    upperSetTemperature.value < tMaxF.roundToInt())
            }

            // With two zones, index 1 is also the lower zone, so the middle setter gets the lower
            // zone's limits while its block stays hidden.
            val middleZoneInfo = getMiddleZoneTemperature()
            if (middleZoneInfo != null) {
                val tMinF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                    middleZoneInfo.startTemperature.convertToFahrenheit()
                } else {
                    middleZoneInfo.startTemperature
                }
                val tMaxF = if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                    middleZoneInfo.endTemperature.convertToFahrenheit()
                } else {
                    middleZoneInfo.endTemperature
                }
                middleSetTemperature.setSubstrateEnable(
                    middleSetTemperature.value > tMinF.roundToInt())
                middleSetTemperature.setAddEnable(
                    middleSetTemperature.value < tMaxF.roundToInt())
            }
        }
    }

    /**
     * Installs arrow checks that accept a step only inside the zone's Celsius range, with start
     * and end truncated by toInt, e.g. 12.9 becomes 12. Nothing is installed when there are no
     * zones.
     */
    private fun updateZonesTemperatureBounds() {
        val lowerZoneInfo = getLowerZoneTemperature()
        val upperZoneInfo = getUpperZoneTemperature()
        val middleZoneInfo = getMiddleZoneTemperature()

        val upperTMin = upperZoneInfo?.startTemperature?.toInt() ?: return
        val upperTMax = upperZoneInfo.endTemperature.toInt()

        // A missing middle zone gives limits of 0 to 0.
        val middleTMin = middleZoneInfo?.startTemperature?.toInt() ?: 0
        val middleTMax = middleZoneInfo?.endTemperature?.toInt() ?: 0

        if (zonesTemperature.size == 1) {
            monoSetTemperature.setOnArrowClickListener {
                checkLimit(it, upperTMin, upperTMax)
            }
            monoSetTemperature.setOnArrowClickValidateListener {
                updateEnabilityZonesAddSubstractButtons()
            }

        } else {
            if (lowerZoneInfo != null) {
                val lowerTMax = lowerZoneInfo.endTemperature.toInt()
                // lowerTMin is captured here from the upper setter, so this method has to run
                // again whenever the upper value changes, as temperatureValueChanged does.
                val lowerTMin = if (doesLowerZoneNeedToBeHigher) {
                    if (temperatureDisplay == TemperatureDisplay.FAHRENHEIT) {
                        upperSetTemperature.value.convertToCelsius()
                    } else {
                        upperSetTemperature.value
                    }
                } else {
                    lowerZoneInfo.startTemperature.toInt()
                }
                upperSetTemperature.setOnArrowClickListener {
                    checkLimit(it, upperTMin, upperTMax)
                }
                upperSetTemperature.setOnArrowClickValidateListener {
                    updateEnabilityZonesAddSubstractButtons()
                }

                middleSetTemperature.setOnArrowClickListener {
                    checkLimit(it, middleTMin, middleTMax)
                }
                middleSetTemperature.setOnArrowClickValidateListener {
                    updateEnabilityZonesAddSubstractButtons()
                }

                lowerSetTemperature.setOnArrowClickListener {
                    checkLimit(it, lowerTMin, lowerTMax)
                }
                lowerSetTemperature.setOnArrowClickValidateListener {
                    updateEnabilityZonesAddSubstractButtons()
                }
            }
        }
    }

    private fun getLowerZoneTemperature(): ZoneTemperature? {
        return sortZonesTemperature.lastOrNull()
    }

    private fun getUpperZoneTemperature(): ZoneTemperature? {
        return sortZonesTemperature.firstOrNull()
    }

    private fun getMiddleZoneTemperature(): ZoneTemperature? {
        return sortZonesTemperature.getOrNull(1)
    }

    companion object {
        private const val EXTRA_CELLAR_INFO = "EXTRA_CELLAR_INFO"
        private const val SHARE_CELLAR = "SHARE_CELLAR"

        private const val SELECT_TEMPERATURE = "SELECT_TEMPERATURE"
        /**
         * Public ids of the picker items; CellarSettingsTemperatureSelected matches the same
         * strings.
         */
        const val CELSIUS_BUTTON = "CELSIUS_BUTTON"
        const val FAHRENHEIT_BUTTON = "FAHRENHEIT_BUTTON"

        /**
         * Packs the CellarInfo under EXTRA_CELLAR_INFO with the same serializer that onCreate uses
         * to unbundle it.
         */
        fun getStartIntent(context: Context, cellarInfo: CellarInfo) =
            Intent(context, CellarSettings::class.java).putExtra(
                EXTRA_CELLAR_INFO,
                Bundlizer.bundle(CellarInfo.serializer(), cellarInfo)
            )
    }
}

/**
 * toTuya and generic are exact inverses over the two units.
 */
fun CellarSettings.TemperatureDisplay.toTuya (): TuyaTemperatureUnit {
    return when (this) {
        CellarSettings.TemperatureDisplay.CELSIUS -> TuyaTemperatureUnit.TEMPERATURE_UNIT_CELSIUS
        CellarSettings.TemperatureDisplay.FAHRENHEIT -> TuyaTemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT
    }
}

fun TuyaTemperatureUnit.generic (): CellarSettings.TemperatureDisplay {
    return when (this) {
        TuyaTemperatureUnit.TEMPERATURE_UNIT_CELSIUS -> CellarSettings.TemperatureDisplay.CELSIUS
        TuyaTemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT -> CellarSettings.TemperatureDisplay.FAHRENHEIT
    }
}
