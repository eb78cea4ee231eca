/*
 * Adds a wine by hand from the Wines tab, then finds it with the search screen's country and
 * region pickers. openAddWine is a top-level helper that signs a user up, makes a cellar through
 * CellarService, launches the app and opens the add screen, returning the main screen and that
 * screen. The test first sees a year of 1700 refused with no wine stored. It then fills the form,
 * picks France and Bordeaux, files the wine into My wines and checks the back end's store. Last,
 * it searches by country and region and waits for the wine's domain to show in the results.
 */
package com.dalbeto.app.android.start

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog

/** A user with a cellar opens the Wines tab and taps add: the main screen and the label scan screen. */
fun openAddWine(): Pair<Activity, Activity> {
    AppLauncher.signUp("eve@example.com")
    // The cellar is made with the same arguments as AppLauncher.createCellar, run off the main
    // thread through call.
    AppLauncher.call { PmwKoin.get<CellarService>().createCellar(CreateCellar("ref-classic", "Home", "2024-01-01T00:00:00.000Z")) }
    val main = AppLauncher.launch()
    main.findViewById<View>(R.id.wines).performClick()
    // settle lets the Wines tab's screen come in before its add button is looked up on main.
    AppLauncher.settle()
    main.findViewById<View>(R.id.addBottleButton).performClick()
    // next() follows the screen that the add button started.
    return main to AppLauncher.next()
}

@RunWith(RobolectricTestRunner::class)
class AddWineAppTest : AppHost() {

    @Test
    fun aWineMadeByHandWithACountryAndRegionIsFoundByTheSearchAfterAYearOutOfRangeIsRefused() {
        val (main, add) = openAddWine()
        // "Add manually" offers a photo without scan first, then skips the photo.
        val manually = add.findViewById<Button>(R.id.addManuallyButton)
        manually.performClick()
        manually.performClick()
        AppLauncher.settle()

        add.findViewById<TextInputLayout>(R.id.name).editText!!.setText("Clos des Fées")
        val year = add.findViewById<TextInputLayout>(R.id.year)
        // A year of 1700 has to be refused: the field shows the invalid message and no wine
        // reaches the store.
        year.editText!!.setText("1700")
        add.findViewById<View>(R.id.nextButton).performClick()
        AppLauncher.settle()
        assertEquals(add.getString(R.string.common_invalid), year.error?.toString())
        assertTrue(AppLauncher.backend.store.wines.isEmpty())

        // Only the year is corrected. The name typed before is kept, and domain, country and
        // region are added.
        year.editText!!.setText("2019")
        add.findViewById<TextInputLayout>(R.id.domain).editText!!.setText("Domaine des Fées")
        // choose types the first two letters, then taps the full name in the drop-down. The
        // country is picked before the region.
        AppLauncher.choose(add.findViewById(R.id.countryAutoComplete), "France")
        AppLauncher.choose(add.findViewById(R.id.regionAutoComplete), "Bordeaux")
        add.findViewById<View>(R.id.nextButton).performClick()
        // Into my wines, not a cellar: its details open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoNegativeButton).performClick()
        val details = AppLauncher.next()
        val wine = AppLauncher.backend.store.wines.values.single()
        // single() also checks that exactly one wine was saved.
        assertEquals("Clos des Fées" to 2019, wine.name to wine.year)

        // Back in My wines, the search's country and region pickers find it.
        details.findViewById<View>(R.id.leftIcon).performClick()
        AppLauncher.settle()
        val search = AppLauncher.open(main.findViewById(R.id.searchIcon))
        search.findViewById<View>(R.id.country).performClick()
        // Each picker opens a list screen for a result. Tapping a row hands the choice back to the
        // search screen.
        AppLauncher.forResult { AppLauncher.tapRow(it.findViewById(R.id.resultList), "France") }
        search.findViewById<View>(R.id.region).performClick()
        AppLauncher.forResult { AppLauncher.tapRow(it.findViewById(R.id.resultList), "Bordeaux") }
        search.findViewById<View>(R.id.searchButton).performClick()
        val results = AppLauncher.next().findViewById<RecyclerView>(R.id.resultList)
        // The results may load after the screen opens, so until polls. eachRow scrolls to every
        // row, so rows off screen are read too.
        AppLauncher.until { AppLauncher.eachRow(results) { AppLauncher.texts(it) }.flatten().contains("Domaine des Fées") }
    }
}
