package com.dalbeto.app.android.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.connected.ConfigureTuyaActivity
import com.dalbeto.app.android.ui.cellar.add.connected.ConfirmAddTuyaCellarFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.ui.utils.addsub.DebouncedAddSubstractInputText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A Tuya cellar set up from its model, through the instructions, Bluetooth and the Wi-Fi pairing,
 * then run from its settings.
 */
@RunWith(RobolectricTestRunner::class)
class TuyaCellarAppTest : AppHost() {

    @Test
    fun aTuyaCellarIsPairedOnTheWifiTypedThenItsPowerAndTemperatureChangesReachTheDevice() {
        val main = setUpTuyaCellar("Cave du garage")
        assertEquals(MainActivity::class.java, main.javaClass)
        val cellar = AppLauncher.backend.store.cellars.values.single()
        assertEquals("Cave du garage" to "ref-cwc7", cellar.name to cellar.cellarReferenceId)
        val device = AppLauncher.backend.store.tuyaDevices.values.single()
        assertEquals(cellar.id to "product-cwc7", device.cellarId to device.productId)

        main.findViewById<View>(R.id.settingsButton).performClick()
        var settings = AppLauncher.next()
        AppLauncher.until { settings.findViewById<SwitchCompat>(R.id.settingsOnOffSwitch).isChecked }
        val temperature = settings.findViewById<DebouncedAddSubstractInputText>(R.id.monoSetTemperature)
        assertEquals(12, temperature.value)
        settings.findViewById<SwitchCompat>(R.id.settingsOnOffSwitch).performClick()
        temperature.findViewById<View>(R.id.add).performClick()
        AppLauncher.settle()

        // Opened again, the screen reads the device: it holds both changes.
        settings.finish()
        main.findViewById<View>(R.id.settingsButton).performClick()
        settings = AppLauncher.next()
        AppLauncher.until { settings.findViewById<DebouncedAddSubstractInputText>(R.id.monoSetTemperature).value == 13 }
        assertFalse(settings.findViewById<SwitchCompat>(R.id.settingsOnOffSwitch).isChecked)
    }

    /** Sets up a Tuya cellar from the model list for a new user, up to the main screen it ends on. */
    private fun setUpTuyaCellar(name: String): Activity {
        AppLauncher.signUp("tom@example.com")
        val add = AppLauncher.launch()
        add.findViewById<View>(R.id.createCellarButton).performClick()
        AppLauncher.settle()
        AppLauncher.tapRow(add.findViewById(R.id.recyclerView), "Millesime CWC7")

        val tuya = AppLauncher.next() as AppCompatActivity
        assertEquals(ConfigureTuyaActivity::class.java, tuya.javaClass)
        repeat(5) {
            AppLauncher.composeClick(tuya, tuya.getString(R.string.common_next))
            AppLauncher.settle()
        }
        AppLauncher.composeClick(tuya, tuya.getString(R.string.common_start))
        AppLauncher.settle()
        // Past the Bluetooth screen, the search lists the one cellar of this model in range.
        // Left at once, the pairing's answer reaches no screen that is gone; picked again, it pairs.
        repeat(2) { time ->
            AppLauncher.tapRow(tuya.findViewById(R.id.recyclerViewDevicesFound), "product-cwc7")
            AppLauncher.until { tuya.findViewById<View>(R.id.connect_button) != null }
            tuya.findViewById<TextInputLayout>(R.id.ssid).editText!!.setText("Home")
            tuya.findViewById<TextInputLayout>(R.id.password).editText!!.setText("secret-wifi")
            tuya.findViewById<View>(R.id.connect_button).performClick()
            if (time == 0) {
                // Once the pairing has started, before the device answers.
                repeat(100) { if (!tuya.findViewById<View>(R.id.loader).isShown) shadowOf(Looper.getMainLooper()).runOneTask() }
                tuya.onBackPressedDispatcher.onBackPressed()
            }
            AppLauncher.settle()
        }
        AppLauncher.until { tuya.supportFragmentManager.fragments.any { it is ConfirmAddTuyaCellarFragment } }
        val sheet = tuya.supportFragmentManager.fragments.filterIsInstance<ConfirmAddTuyaCellarFragment>().single().requireView()
        sheet.findViewById<TextInputLayout>(R.id.cellarName).editText!!.setText(name)
        sheet.findViewById<TextView>(R.id.cellarBuyAt).text = "01/02/2024"
        AppLauncher.settle()
        sheet.findViewById<View>(R.id.createCellarButton).performClick()
        return AppLauncher.next()
    }
}
