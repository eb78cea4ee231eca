/*
 * A cellar is made through the cellar service with an ISO buy date. Its details and edit screens
 * are then opened from the Explore tab's settings. The details show the buy date as
 * day/month/year, and the creation and update dates in that same shape. The edit screen shows the
 * buy date and saves a new name while keeping it. The buy date is then cleared in the fake back
 * end's store, all three screens are backed out and reopened, and saving must fail with a required
 * error.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.services.CellarService
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A cellar's dates as the back end answers them (ISO), read on its details and edit screens; a
 * cellar without a buy date is saved only once one is picked.
 */
@RunWith(RobolectricTestRunner::class)
class CellarDatesAppTest : AppHost() {

    @Test
    fun theDetailsShowTheDatesAsDaysAndTheEditScreenSavesWithoutPickingTheDateAgain() {
        AppLauncher.signUp("zoe@example.com")
        val cellar = AppLauncher.call {
            PmwKoin.get<CellarService>().createCellar(CreateCellar("ref-classic", "Home", "2024-03-15T00:00:00.000Z", serialNumber = "SN-1"))
        }
        val main = AppLauncher.launch()
        val settings = AppLauncher.open(main.findViewById(R.id.settingsButton))
        val details = AppLauncher.open(settings.findViewById(R.id.infoButton))
        // Two-digit day and month and a four-digit year. Only the shape is checked, since created
        // and updated times are not fixed.
        val day = Regex("""\d{2}/\d{2}/\d{4}""")
        assertEquals("15/03/2024", details.findViewById<TextView>(R.id.boughtAtText).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.createdAtText).text.matches(day))
        assertTrue(details.findViewById<TextView>(R.id.updatedAtText).text.matches(day))

        val edit = AppLauncher.open(details.findViewById<View>(R.id.header).findViewById(R.id.rightIcon))
        assertEquals("15/03/2024", edit.findViewById<TextView>(R.id.cellarBuyAt).text.toString())
        edit.findViewById<TextInputLayout>(R.id.cellarName).editText!!.setText("Cellar")
        edit.findViewById<View>(R.id.saveCellarButton).performClick()
        AppLauncher.settle()
        val saved = AppLauncher.backend.store.cellars.getValue(cellar.id)
        assertEquals("Cellar", saved.name)
        // The saved buy date, formatted back, is still the 15/03/2024 given at creation.
        assertEquals("15/03/2024", saved.buyAtDateTime!!.format("dd/MM/yyyy"))

        // Cleared in the store itself, so the next load of the edit screen sees a cellar with no
        // buy date.
        AppLauncher.backend.store.cellars[cellar.id] = saved.copy(buyAt = null)
        // Backed out from the top down, settling after each screen before the next.
        listOf(edit, details, settings).forEach { it.onBackPressed(); AppLauncher.settle() }
        // The same path reopened: settings, details, then the header's right icon.
        val undated = AppLauncher.open(AppLauncher.open(AppLauncher.open(main.findViewById(R.id.settingsButton))
            .findViewById(R.id.infoButton)).findViewById<View>(R.id.header).findViewById(R.id.rightIcon))
        // A cellar with no buy date shows a dash.
        assertEquals("-", undated.findViewById<TextView>(R.id.cellarBuyAt).text.toString())
        undated.findViewById<View>(R.id.saveCellarButton).performClick()
        AppLauncher.settle()
        assertEquals(undated.getString(R.string.common_required), undated.findViewById<TextInputLayout>(R.id.cellarBuyAtContainer).error)
        // Nothing was saved: the store still has no buy date.
        assertEquals(null, AppLauncher.backend.store.cellars.getValue(cellar.id).buyAt)
    }
}
