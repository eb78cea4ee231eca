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

        val positioning = addBottles(wineId, 2).second
        positioning.findViewById<View>(R.id.esommelierButton).performClick()
        AppLauncher.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doneButton).performClick()
        AppLauncher.settle()
        val store = AppLauncher.backend.store
        val reported = store.putBottles.values.single().positions.values.toSet()

        positioning.findViewById<View>(R.id.doneButton).performClick()
        AppLauncher.settle()
        assertEquals(2, reported.size)
        assertEquals(reported, store.bottles.values.filter { it.wineId == wineId }.map { it.positionId }.toSet())
    }
}
