/*
 * Puts two bottles of a new wine into a cellar marked as an e-cellar, through the e-sommelier. It
 * then checks that the saved bottles sit exactly at the positions the back end recorded for that
 * put-bottle request.
 */
package com.dalbeto.app.android.start

import android.view.View
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ESommelierPutBottleAppTest : AppHost() {

    @Test
    fun anESommelierPutBottleMakesTheBottlesWhereTheCellarReportedThem() {
        val cellarId = userCellar("finn@example.com")
        // The cellar is a connected one, with the e-sommelier.
        AppLauncher.backend.store.cellars.computeIfPresent(cellarId) { _, it -> it.copy(connectedType = ConnectedCellarType.ECELLAR) }
        val wineId = createWine(cellarId, "Pauillac")

        // The pair's second is the positioning screen for the two bottles.
        val positioning = addBottles(wineId, 2).second
        positioning.findViewById<View>(R.id.esommelierButton).performClick()
        AppLauncher.settle()
        // Each placing is finished by a touch on its Done, scrolled into sight.
        AppLauncher.touch(ShadowDialog.getLatestDialog().findViewById(R.id.doneButton))
        val store = AppLauncher.backend.store
        // Read before the positioning screen's Done is touched; single() requires exactly one
        // put-bottle request in the store.
        val reported = store.putBottles.values.single().positions.values.toSet()

        AppLauncher.touch(positioning.findViewById(R.id.doneButton))
        // Two bottles must give two distinct places.
        assertEquals(2, reported.size)
        assertEquals(reported, store.bottles.values.filter { it.wineId == wineId }.map { it.positionId }.toSet())
    }
}
