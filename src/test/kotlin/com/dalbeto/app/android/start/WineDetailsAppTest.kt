package com.dalbeto.app.android.start

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.text.TitleAndValueTextView
import com.dalbeto.app.android.ui.wines.details.WineDetailsActivity
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.backend.newId
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A bottle's wine from the cellar list: its details in full, then the wine edited from them.
 */
@RunWith(RobolectricTestRunner::class)
class WineDetailsAppTest : AppHost() {

    @Test
    fun aBottleOpenedFromTheCellarListShowsItsSizeAndTheWholeWine() {
        AppLauncher.signUp("tom@example.com", "Tom")
        val cellar = AppLauncher.createCellar("Cave")
        val wine = Wine(newId(), FirebaseAuth.getInstance().currentUser!!.uid, "Grand vin", "Château Haut", "pauillac", DesignationType.AOC, "medoc", "bordeaux", "fr", 2015, robe = WineRobe.WINE_RED, vivinoUrl = "https://example.com/wines/1")
        AppLauncher.addBottle(cellar.id, wine, size = 1500)

        val main = AppLauncher.launch()
        main.findViewById<View>(R.id.modeButtonList).performClick()
        AppLauncher.tapRow(main.findViewById<RecyclerView>(R.id.bottleList), "Château Haut")
        val details = AppLauncher.next()
        assertEquals(WineDetailsActivity::class.java, details.javaClass)

        assertEquals("150 cl", details.findViewById<TitleAndValueTextView>(R.id.bottleSize).value)
        // The load runs to its end: the Vivino link is drawn last, its logo in place of the name.
        val vivino = details.findViewById<TextView>(R.id.openInVivinoButton).text as Spanned
        assertEquals(1, vivino.getSpans(0, vivino.length, ImageSpan::class.java).size)

        // Edited with a country and region picked from the form's lists: the details come back
        // with them, and the wine is still in My wines.
        details.findViewById<View>(R.id.editWineIcon).performClick()
        val edit = AppLauncher.next()
        AppLauncher.choose(edit.findViewById(R.id.countryAutoComplete), "Italy")
        AppLauncher.choose(edit.findViewById(R.id.regionAutoComplete), "Toscana")
        edit.findViewById<View>(R.id.saveButton).performClick()
        AppLauncher.until { details.findViewById<TitleAndValueTextView>(R.id.regionCountry).value == "Italy, Toscana" }
        details.findViewById<View>(R.id.leftIcon).performClick()
        AppLauncher.settle()
        AppLauncher.tab(main, R.id.wines)
        AppLauncher.until { "Château Haut" in AppLauncher.eachRow(main.findViewById(R.id.myWines)) { AppLauncher.texts(it) }.flatten() }
    }
}
