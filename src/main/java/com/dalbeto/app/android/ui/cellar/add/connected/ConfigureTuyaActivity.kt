/*
 * Runs the add or update flow for a Tuya cellar inside a navigation graph. The companion builds
 * the launching Intent, serializing the Cellar and an optional TuyaDevice with Bundlizer and
 * adding plain extras. onCreate reads these back through the unbundle functions and packs them
 * into SearchTuyaCellarFragment arguments. The start destination depends on whether the reference
 * cellar is both eCellar and Tuya connected. Fragments register through setCurrentFragment so that
 * notifications reach them, and needCancelCellar tracks whether leaving the flow should cancel the
 * cellar.
 */
package com.dalbeto.app.android.ui.cellar.add.connected

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.core.BaseActivity
import com.dalbeto.app.android.ui.core.handlers.OnNotificationReceivedHandler
import com.dalbeto.app.android.ui.main.CurrentFragmentInterface
import com.dalbeto.app.android.ui.main.MainFragment
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.DalbetoEvent
import dev.ahmedmourad.bundlizer.Bundlizer

class ConfigureTuyaActivity :
    BaseActivity(),
    CurrentFragmentInterface,
    OnNotificationReceivedHandler {

    /**
     * Set only by setCurrentFragment; while it is null, onNotificationReceived drops every event.
     */
    private var fragment: MainFragment? = null
    /**
     * Starts true and is cleared only in onSaveInstanceState; onCreate restores it after
     * recreation.
     */
    private var needCancelCellar = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ativity_configure_tuya)

        val unbundledTuyaDevice = unbundleTuyaDevice(intent)
        val unbundledTuyaCellar = unbundleReference(intent)

        // With a device extra, the arguments also carry its home, device and cellar ids for the
        // update path, and homeId!! throws if the device has no home id. Without the extra, those
        // ids are left to the defaults of bundle.
        val args = unbundledTuyaDevice?.let {
            SearchTuyaCellarFragment.bundle(
                reference = unbundledTuyaCellar,
                updateHomeId = it.homeId!!,
                updateTuyaDeviceId = it.id,
                updateCellarId = it.cellarId,
                isUpdate = unbundleIsUpdate(intent),
                ecellarDeviceId = unbundleEcellarDeviceId(intent),
                ecellarCellarId = unbundleEcellarEcellarId(intent),
                wifiSsid = unbundleWifiSsid(intent),
                wifiPassword = unbundleWifiPassword(intent)
            )
        } ?: SearchTuyaCellarFragment.bundle(
            reference = unbundledTuyaCellar,
            isUpdate = unbundleIsUpdate(intent),
            ecellarDeviceId = unbundleEcellarDeviceId(intent),
            ecellarCellarId = unbundleEcellarEcellarId(intent),
            wifiSsid = unbundleWifiSsid(intent),
            wifiPassword = unbundleWifiPassword(intent)
        )

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.activity_configure_tuya_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val controller = navHostFragment.navController
        val graph = inflater.inflate(R.navigation.add_cellar_graph)

        // A cellar that is not linked to both services first shows a message screen, which
        // receives the search arguments nested in its own bundle. Otherwise the flow starts
        // directly at Bluetooth activation with the same arguments.
        if (!unbundledTuyaCellar.isBothECellarAndTuyaConnected) {
            graph.setStartDestination(R.id.beforeCellarConfigurationFragment)
            controller.setGraph(
                graph,
                BeforeCellarConfigurationMessageFragment.bundle(unbundledTuyaCellar, args)
            )
        } else {
            graph.setStartDestination(R.id.activateBluetoothFragment)
            controller.setGraph(graph, args)
        }

        // The key is written only while the confirm step is current, so a missing key restores the
        // default of true.
        if (savedInstanceState != null) {
            needCancelCellar = savedInstanceState.getBoolean(NEED_CANCEL_CELLAR, true)
        }
    }

    override fun onNotificationReceived(event: DalbetoEvent) {
        // Events reach the fragment only if it implements the handler; otherwise they are ignored.
        if (fragment != null && fragment is OnNotificationReceivedHandler)
            (fragment as OnNotificationReceivedHandler).onNotificationReceived(event)
    }

    override fun setCurrentFragment(fragment: MainFragment) {
        this.fragment = fragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Once cleared here, the flag is never set back to true for this activity instance.
        if (isCurrentFragment(ConfirmAddTuyaCellarFragment::class.java)) {
            needCancelCellar = false
            outState.putBoolean(NEED_CANCEL_CELLAR, false)
        }
    }

    /**
     * This is true unless the confirm step is current, or state was saved while it was: the flow
     * ends from there, and the screen that is then destroyed must not cancel the cellar it made.
     */
    fun needCancelCellar() = needCancelCellar && !isCurrentFragment(ConfirmAddTuyaCellarFragment::class.java)

    /**
     * getIntent and the unbundle functions share these keys, so renaming one key on either side
     * leaves the other reading nothing.
     */
    companion object {

        private const val TUYA_SEARCH_REFERENCE_ID_EXTRA = "TUYA_SEARCH_REFERENCE_ID_EXTRA"
        private const val IS_UPDATE = "IS_UPDATE"
        private const val EXTRA_TUYA_DEVICE = "EXTRA_TUYA_DEVICE"
        private const val EXTRA_ECELLAR_DEVICE_ID = "EXTRA_ECELLAR_DEVICE_ID"
        private const val EXTRA_ECELLAR_CELLAR_ID = "EXTRA_ECELLAR_CELLAR_ID"
        private const val NEED_CANCEL_CELLAR = "NEED_CANCEL_CELLAR"
        private const val EXTRA_WIFI_SSID = "EXTRA_WIFI_SSID"
        private const val EXTRA_WIFI_PASSWORD = "EXTRA_WIFI_PASSWORD"

        // Adds no extras, while onCreate requires the reference extra that the overload below
        // adds.
        fun getIntent(context: Context) = Intent(context, ConfigureTuyaActivity::class.java)

        fun getIntent(
            context: Context,
            reference: Cellar,
            isUpdate: Boolean = false,
            tuyaDevice: TuyaDevice? = null,
            ecellarDeviceId: String? = null,
            ecellarCellarId: String? = null,
            wifiSsid: String? = null,
            wifiPassword: String? = null
        ): Intent {
            val intent = getIntent(context)
            intent.putExtra(TUYA_SEARCH_REFERENCE_ID_EXTRA, Bundlizer.bundle(Cellar.serializer(), reference))
            intent.putExtra(IS_UPDATE, isUpdate)
            intent.putExtra(EXTRA_ECELLAR_DEVICE_ID, ecellarDeviceId)
            intent.putExtra(EXTRA_ECELLAR_CELLAR_ID, ecellarCellarId)
            intent.putExtra(EXTRA_WIFI_SSID, wifiSsid)
            intent.putExtra(EXTRA_WIFI_PASSWORD, wifiPassword)
            // When no device is given, unbundleTuyaDevice returns null and onCreate builds the
            // arguments without update ids.
            if (tuyaDevice != null)
                intent.putExtra(
                    EXTRA_TUYA_DEVICE, Bundlizer.bundle(TuyaDevice.serializer(), tuyaDevice)
                )
            return intent
        }

        // Returns false when the extra is absent.
        fun unbundleIsUpdate(intent: Intent) = intent.getBooleanExtra(IS_UPDATE, false)

        // Throws a NullPointerException if the intent has no reference bundle.
        fun unbundleReference(intent: Intent): Cellar =
            Bundlizer.unbundle(Cellar.serializer(), intent.getBundleExtra(TUYA_SEARCH_REFERENCE_ID_EXTRA)!!)

        fun unbundleTuyaDevice(intent: Intent): TuyaDevice? =
            intent.getBundleExtra(EXTRA_TUYA_DEVICE)?.let { Bundlizer.unbundle(TuyaDevice.serializer(), it) }

        // These string getters return null when the extra is absent or was stored as null.
        fun unbundleEcellarDeviceId(intent: Intent) =
            intent.getStringExtra(EXTRA_ECELLAR_DEVICE_ID)

        fun unbundleEcellarEcellarId(intent: Intent) =
            intent.getStringExtra(EXTRA_ECELLAR_CELLAR_ID)

        fun unbundleWifiSsid(intent: Intent) =
            intent.getStringExtra(EXTRA_WIFI_SSID)

        fun unbundleWifiPassword(intent: Intent) =
            intent.getStringExtra(EXTRA_WIFI_PASSWORD)
    }
}
