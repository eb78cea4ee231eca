/*
 * Drives the app end to end under Robolectric against the backend store that AppLauncher exposes.
 * A user gets two cellars, each holding one bottle of the same wine, and a second wine with no
 * bottles is written straight into the store. From the main list the test opens the wine's details
 * and sets a stock alert through a dialog. It then opens the across-cellars list, drinks one
 * bottle picked there and deletes the bottle-less wine from My wines. Each step is checked both in
 * the store and on screen, with AppLauncher.until polling until both agree.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.backend.newId
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A wine's details from the active cellar: a stock alert set, its bottles seen across the cellars,
 * one picked there and drunk; then a wine without bottles deleted from My wines.
 */
@RunWith(RobolectricTestRunner::class)
class WineActionsAppTest : AppHost() {

    @Test
    fun aStockAlertIsSetTheBottlesAreSeenAcrossCellarsOneIsDrunkAndAWineWithoutBottlesDeleted() {
        AppLauncher.signUp("rose@example.com", "Rose")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Destructuring keeps the creation order: office is made first, home second.
        val (office, home) = listOf("Office", "Home").map { AppLauncher.createCellar(it) }
        val wine = Wine(newId(), uid, domain = "Château Haut")
        // Only the Home bottle is kept, as drunk; its id is what the later wait expects to be gone
        // from the store.
        val drunk = AppLauncher.addBottle(home.id, wine)
        AppLauncher.addBottle(office.id, wine)
        val store = AppLauncher.backend.store
        // Written into store.wines directly, so this wine has no bottle in any cellar, the case
        // where the delete button is offered.
        val empty = Wine(newId(), uid, domain = "Clos Vide").also { store.wines[it.id] = it }

        val main = AppLauncher.launch()
        // Switches the main screen to its list mode, so that bottleList holds rows that can be
        // tapped by wine name.
        main.findViewById<View>(R.id.modeButtonList).performClick()
        AppLauncher.tapRow(main.findViewById(R.id.bottleList), "Château Haut")
        val details = AppLauncher.next()
        // A wine with bottles can't be deleted.
        assertFalse(details.findViewById<View>(R.id.deleteWineButton).isShown)

        // An alert below none is refused; two bottles is taken.
        val alertButton = details.findViewById<TextView>(R.id.stockAlertButton)
        assertEquals(details.getString(R.string.wine_details_create_alert_button), alertButton.text.toString())
        alertButton.performClick()
        ShadowDialog.getLatestDialog().run {
            val quantity = findViewById<View>(R.id.quantity)
            // One tap down shows the disabled string instead of a number; from there, three taps
            // up end at 2, the value the store is then expected to hold.
            quantity.findViewById<View>(R.id.substract).performClick()
            assertEquals(details.getString(R.string.wine_details_stock_alert_disabled_quantity), quantity.findViewById<TextView>(R.id.displayedValue).text.toString())
            repeat(3) { quantity.findViewById<View>(R.id.add).performClick() }
            findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        }
        // Waits on both the store and the view, because the save reaches the backend and the
        // screen's alert description separately.
        AppLauncher.until { store.wineInfo(uid, wine.id).stockAlert == 2 && details.findViewById<View>(R.id.currentAlertDescription).isShown }
        // Once an alert exists, the button's label switches from the create string to the edit
        // string.
        assertEquals(details.getString(R.string.wine_details_edit_alert_button), alertButton.text.toString())

        val across = AppLauncher.open(details.findViewById(R.id.showInCellar))
        // Every text of every row is flattened into one list, so the check only needs both cellar
        // names to appear somewhere.
        val cellars = AppLauncher.eachRow(across.findViewById<RecyclerView>(R.id.bottles)) { AppLauncher.texts(it) }.flatten()
        assertTrue(cellars.toString(), "Home" in cellars && "Office" in cellars)
        // The bottle picked there opens in new details, in place of the list and the old ones.
        AppLauncher.tapRow(across.findViewById(R.id.bottles), "Home")
        // The new details screen opened from the across-cellars row.
        val picked = AppLauncher.next()

        picked.findViewById<View>(R.id.bottleHasBeenDrunkButton).performClick()
        // The drink action goes through the confirm dialog's positive button before anything
        // reaches the store.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        // Stock falls from 2 to 1, because the Office bottle remains.
        AppLauncher.until { drunk.id !in store.bottles && picked.findViewById<TextView>(R.id.stockQuantity).text.toString() == "1" }
        // Back leads to the screen under the old details.
        picked.onBackPressed()
        AppLauncher.settle()
        // assertSame on main shows that a single back left neither the across list nor the old
        // details above it.
        assertSame(main, AppLauncher.top())

        // The wines tab lists My wines, including the bottle-less wine placed in the store.
        AppLauncher.tab(main, R.id.wines)
        AppLauncher.tapRow(main.findViewById(R.id.myWines), "Clos Vide")
        val emptyDetails = AppLauncher.next()
        emptyDetails.findViewById<View>(R.id.deleteWineButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        // The details close themselves after the delete, so isFinishing marks the end, and only
        // then is the store checked.
        AppLauncher.until { emptyDetails.isFinishing }
        assertFalse(empty.id in store.wines)
    }
}
