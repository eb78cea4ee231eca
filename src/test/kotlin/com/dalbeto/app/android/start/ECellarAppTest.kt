/*
 * Drives one e-cellar through the whole add flow, from the create button to the main screen. It
 * then checks that the back end links the e-cellar's device to the cellar just made.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.connected.ConfirmAddConnectedCellarFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.android.utils.createBarCodeBitmap
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An e-cellar set up from its model: the instructions, Bluetooth, its QR code, the search that
 * reads its id, its Wi-Fi, then the cellar claimed.
 */
@RunWith(RobolectricTestRunner::class)
class ECellarAppTest : AppHost() {

    @Test
    fun anECellarIsFoundByItsQrCodeGivenTheWifiButNotWithoutItsPasswordAndClaimed() {
        AppLauncher.signUp("eve@example.com")
        val add = AppLauncher.launch()
        add.findViewById<View>(R.id.createCellarButton).performClick()
        AppLauncher.settle()
        // This is the same first e-cellar that HostBluetooth advertises, so the QR code, the scan
        // and the GATT read all name one device.
        val eCellar = AppLauncher.backend.store.eCellars.first()
        // The code becomes the camera's scene, so every frame the search analyses shows it, fitted
        // on white.
        HostCamera.scene = "M${eCellar.macAddress}".createBarCodeBitmap(add, 300, 300, android.R.color.black, android.R.color.white)
        AppLauncher.tapRow(add.findViewById(R.id.recyclerView), "E-Cellar 60")

        val setup = AppLauncher.next() as AppCompatActivity
        // Five Next taps pass the instruction pages before Start; adding or removing a page
        // changes this count.
        repeat(5) {
            AppLauncher.composeClick(setup, setup.getString(R.string.common_next))
            AppLauncher.settle()
        }
        AppLauncher.composeClick(setup, setup.getString(R.string.common_start))
        // Waits until three networks are listed before one is picked.
        AppLauncher.until { setup.findViewById<RecyclerView>(R.id.rvWifi)?.childCount == 3 }
        val wifi = setup.findViewById<RecyclerView>(R.id.rvWifi)
        val home = (0 until wifi.childCount).map { wifi.getChildAt(it) }.first { "Home" in AppLauncher.texts(it) }
        // The title is clicked before the row's connect button, which is then tapped with the
        // password still empty.
        home.findViewById<View>(R.id.title).performClick()
        home.findViewById<View>(R.id.triggerConnection).performClick()
        val password = home.findViewById<TextInputEditText>(R.id.passwordEditText)
        assertEquals(setup.getString(R.string.wifi_password_required), password.error?.toString())

        password.setText("secret-wifi")
        home.findViewById<View>(R.id.triggerConnection).performClick()
        // Only after the password is typed can the flow reach the confirmation sheet, which is
        // waited for rather than settled.
        AppLauncher.until { setup.supportFragmentManager.fragments.any { it is ConfirmAddConnectedCellarFragment } }
        val sheet = setup.supportFragmentManager.fragments.filterIsInstance<ConfirmAddConnectedCellarFragment>().single().requireView()
        sheet.findViewById<TextInputLayout>(R.id.cellarName).editText!!.setText("Cave connectée")
        sheet.findViewById<TextView>(R.id.cellarBuyAt).text = "01/02/2024"
        // Settled after the fields are filled and before the sheet's create button is pressed.
        AppLauncher.settle()
        sheet.findViewById<View>(R.id.createCellarButton).performClick()

        val main = AppLauncher.next()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue("Cave connectée" in AppLauncher.texts(main))
        // Exactly one cellar must exist, it must carry the e-cellar's reference, and the device
        // must now belong to it.
        val cellar = AppLauncher.backend.store.cellars.values.single()
        assertEquals("ref-ecellar", cellar.cellarReferenceId)
        assertEquals(cellar.id, AppLauncher.backend.store.devices.getValue(eCellar.deviceId).cellarId)
    }
}
