/*
 * Hosts the add-cellar navigation graph that configures a connected cellar, and seeds that graph
 * from the launching intent. getIntent writes a MAC, two flags and an optional serialized Cellar
 * and TuyaDevice as extras. onCreate reads them back with the companion helpers and packs them
 * into the scan step's arguments. Those arguments are nested inside the arguments for the first
 * message screen, and the graph starts with that pair. Notifications go to whichever fragment last
 * registered through setCurrentFragment.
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

class ConfigureECellarActivity :
    BaseActivity(),
    CurrentFragmentInterface,
    OnNotificationReceivedHandler {

    /**
     * This is null until a fragment registers through setCurrentFragment, and only the latest
     * registration is kept.
     */
    private var fragment: MainFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_configure_ecellar)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.activity_configure_ecellar_fragment) as NavHostFragment

        val graph =
            navHostFragment.navController.navInflater.inflate(R.navigation.add_cellar_graph).apply {
                // Overrides the graph's declared start so the flow opens on the pre-configuration
                // message screen, which is the destination that reads the arguments built below.
                setStartDestination(R.id.beforeCellarConfigurationFragment)
            }

        val cellar = getCellarReference(intent)
        val mac = unbundleMac(intent)
        val isUpdate = unbundleIsUpdate(intent)
        val bothTuyaECellar = unbundleIsBothTuyaECellar(intent)
        val tuyaDevice = getTuyaDevice(intent)

        // The outer bundle is read by the message fragment. The inner ScanQrCodeFragment bundle
        // passes through it untouched and becomes the arguments of the next destination when that
        // fragment navigates forward.
        val beforeCellarConfigurationArgs =
            BeforeCellarConfigurationMessageFragment.bundle(
                cellar,
                ScanQrCodeFragment.bundle(
                    mac,
                    isUpdate,
                    bothTuyaECellar,
                    cellar,
                    tuyaDevice
                )
            )

        // Passing the arguments together with the graph delivers them to the start destination as
        // its fragment arguments.
        navHostFragment.navController.setGraph(graph, beforeCellarConfigurationArgs)
    }

    /**
     * The event is dropped when no fragment has registered or when the registered one does not
     * implement the notification handler.
     */
    override fun onNotificationReceived(event: DalbetoEvent) {
        (fragment as? OnNotificationReceivedHandler)?.onNotificationReceived(event)
    }

    override fun setCurrentFragment(fragment: MainFragment) {
        this.fragment = fragment
    }

    companion object {

        private const val ECELLAR_SEARCH_MAC_EXTRA = "ECELLAR_SEARCH_MAC_EXTRA"
        private const val IS_UPDATE_EXTRA = "IS_UPDATE_EXTRA"
        private const val IS_BOTH_TUYA_ECELLAR_EXTRA = "IS_BOTH_TUYA_ECELLAR_EXTRA"
        private const val CELLAR_REFERENCE_EXTRA = "CELLAR_REFERENCE_EXTRA"
        private const val TUYA_DEVICE_EXTRA = "TUYA_DEVICE_EXTRA"

        fun getIntent(
            context: Context,
            mac: String?,
            isUpdate: Boolean = false,
            isBothTuyaECellar: Boolean = false,
            cellarReference: Cellar? = null,
            tuyaDevice: TuyaDevice? = null
        ) = Intent(context, ConfigureECellarActivity::class.java).apply {
            // A null MAC is still written as an extra, so unbundleMac returns null for it.
            putExtra(ECELLAR_SEARCH_MAC_EXTRA, mac)
            putExtra(IS_UPDATE_EXTRA, isUpdate)
            putExtra(IS_BOTH_TUYA_ECELLAR_EXTRA, isBothTuyaECellar)
            // Cellar and TuyaDevice are added only when present. Otherwise the getters below find
            // no bundle extra and return null.
            if (cellarReference != null)
                putExtra(
                    CELLAR_REFERENCE_EXTRA,
                    Bundlizer.bundle(
                        Cellar.serializer(),
                        cellarReference
                    )
                )
            if (tuyaDevice != null)
                putExtra(
                    TUYA_DEVICE_EXTRA,
                    Bundlizer.bundle(
                        TuyaDevice.serializer(),
                        tuyaDevice
                    )
                )
        }

        fun unbundleMac(intent: Intent) = intent.getStringExtra(ECELLAR_SEARCH_MAC_EXTRA)

        /**
         * A missing flag reads back as false, which matches the defaults in getIntent.
         */
        fun unbundleIsUpdate(intent: Intent) = intent.getBooleanExtra(IS_UPDATE_EXTRA, false)

        fun unbundleIsBothTuyaECellar(intent: Intent) = intent.getBooleanExtra(IS_BOTH_TUYA_ECELLAR_EXTRA, false)

        /**
         * This decodes with the same Cellar serializer that getIntent used to encode, so both
         * sides must stay in step.
         */
        fun getCellarReference(intent: Intent) = intent.getBundleExtra(CELLAR_REFERENCE_EXTRA)?.let {
            Bundlizer.unbundle(Cellar.serializer(), it)
        }

        fun getTuyaDevice(intent: Intent) = intent.getBundleExtra(TUYA_DEVICE_EXTRA)?.let {
            Bundlizer.unbundle(TuyaDevice.serializer(), it)
        }
    }
}
