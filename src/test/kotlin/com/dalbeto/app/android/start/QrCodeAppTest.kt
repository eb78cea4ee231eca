package com.dalbeto.app.android.start

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.connected.ScanQrCodeFragment
import com.dalbeto.app.android.ui.cellar.add.connected.SearchBluetoothCellarFragment
import com.dalbeto.app.android.utils.createBarCodeBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The e-cellar's set-up reads its QR code: the code of the cellar's MAC leads to the Bluetooth
 * search for it; a code of another form leaves the scan going, so that the cellar's code is read after it.
 */
@RunWith(RobolectricTestRunner::class)
class QrCodeAppTest : AppHost() {

    private fun screen(setup: Activity): Fragment? =
        (setup as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.activity_configure_ecellar_fragment)!!
            .childFragmentManager.primaryNavigationFragment

    /** From the cellar models, the e-cellar's set-up: its instructions, then Bluetooth, then the QR scan. */
    private fun scanQrCode(models: RecyclerView): Activity {
        AppLauncher.tapRow(models, "E-Cellar 60")
        val setup = AppLauncher.next()
        repeat(5) {
            AppLauncher.composeClick(setup, "Next")
            AppLauncher.settle()
        }
        AppLauncher.composeClick(setup, "Start")
        AppLauncher.until { screen(setup) is ScanQrCodeFragment }
        return setup
    }

    private fun showCode(text: String) {
        HostCamera.scene = text.createBarCodeBitmap(RuntimeEnvironment.getApplication(), 300, 300, android.R.color.black, android.R.color.white)
    }

    @Test
    fun theQrCodeOfTheCellarsMacLeadsToItsBluetoothSearch() {
        val app = RuntimeEnvironment.getApplication()
        // A phone with Bluetooth on, whose user lets the app use it.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        AppLauncher.signUp("ann@example.com")
        val add = AppLauncher.launch()
        add.findViewById<View>(R.id.createCellarButton).performClick()
        AppLauncher.settle()
        val models = add.findViewById<RecyclerView>(R.id.recyclerView)

        showCode("https://example.com/cellar")
        val setup = scanQrCode(models)
        val scan = screen(setup)
        repeat(3) { AppLauncher.settle() }
        assertSame(scan, screen(setup))

        // The scan goes on: the cellar's own code, shown next, is read.
        showCode("M12:34:56:78:9A:BC")
        AppLauncher.until { screen(setup) is SearchBluetoothCellarFragment }
        assertEquals("123456789abc", SearchBluetoothCellarFragment.unbundleMacAddress(screen(setup)!!.requireArguments()))
    }
}
