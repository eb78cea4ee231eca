/*
 * Adds two bottles of a wine from its details screen and places them. The wine is put straight
 * into the store with no bottles. The bottle dialog's stepper is raised once and confirmed, and
 * the details screen starts PlacingBottleActivity for a result. Inside forResult, one bottle goes
 * to the first shelf position and one to storage, and storage takes no more than remain. After
 * validating, the store must hold two bottles of the wine: one at position (0,0,0) of the first
 * shelf and one with no position.
 */
package com.dalbeto.app.android.start

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.placing.PlacingBottleActivity
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.backend.newId
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Two new bottles of a wine, added from its details: one placed on a free position, one in storage. */
@RunWith(RobolectricTestRunner::class)
class PlacingBottlesAppTest : AppHost() {

    @Test
    fun newBottlesGoToAFreePositionAndToStorageNoMoreThanAdded() {
        AppLauncher.signUp("nina@example.com", "Nina")
        val cellar = AppLauncher.createCellar("Cave")
        val store = AppLauncher.backend.store
        val wine = Wine(newId(), FirebaseAuth.getInstance().currentUser!!.uid, domain = "Clos Vert")
        store.wines[wine.id] = wine

        val main = AppLauncher.launch()
        AppLauncher.tab(main, R.id.wines)
        AppLauncher.tapRow(main.findViewById(R.id.myWines), "Clos Vert")
        val details = AppLauncher.next()
        details.findViewById<View>(R.id.addBottlesButton).performClick()
        AppLauncher.settle()
        ShadowDialog.getLatestDialog().run {
            tap(R.id.quantity, R.id.add)
            findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        }
        // Reads the intent of the activity started for a result and compares its class name; the
        // wait ends once it is PlacingBottleActivity.
        AppLauncher.until { shadowOf(details).peekNextStartedActivityForResult().intent.component!!.className == PlacingBottleActivity::class.java.name }

        AppLauncher.forResult { placing ->
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.closeButton)?.performClick()
            val shelves = placing.findViewById<RecyclerView>(R.id.cellar)
            // Waits until there are rows and the first row has bottle views, so the click below
            // has a target.
            AppLauncher.until { shelves.adapter!!.itemCount > 0 && shelves.getChildAt(0).findViewById<ViewGroup>(R.id.bottles).childCount > 0 }

            // One to the first free position, the other to storage, though two are asked for there.
            shelves.getChildAt(0).findViewById<ViewGroup>(R.id.bottles).getChildAt(0).performClick()
            // Storage is the last adapter item: with 3 items it is position 2.
            val storage = shelves.adapter!!.itemCount - 1
            // Scrolled into view so the storage row has a bound view holder; otherwise the lookup
            // two lines down returns null and the !! fails.
            shelves.scrollToPosition(storage)
            AppLauncher.settle()
            shelves.findViewHolderForAdapterPosition(storage)!!.itemView.findViewById<View>(R.id.placingInStorageContainer).performClick()
            ShadowDialog.getLatestDialog().run {
                // Two more are asked for, but only one bottle is left to place.
                repeat(2) { tap(R.id.quantity, R.id.add) }
                findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
            }
            // The plural with count 0 and arguments 0 and 2 reads as none left of the two, so
            // storage took only the remaining one.
            assertEquals(placing.resources.getQuantityString(R.plurals.placing_bottle_left_bottle_to_put, 0, 0, 2),
                placing.findViewById<TextView>(R.id.placingBottleLeft).text.toString())
            placing.findViewById<View>(R.id.validateButton).performClick()
            // Confirms the dialog that validation shows.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        }

        // The bottles are written after the placing screen returns, so the test waits until both
        // are stored.
        AppLauncher.until { store.bottles.values.count { it.wineId == wine.id } == 2 }
        // The first shelf's position with x, y and z all 0.
        val first = store.shelfStructure(store.cellarShelves(cellar.id).first()).positions.first { it.x == 0 && it.y == 0 && it.z == 0 }
        // One bottle at that position and one with a null position, meaning storage; the wait
        // above already checked there are exactly two.
        assertEquals(setOf(first.id, null), store.bottles.values.filter { it.wineId == wine.id }.map { it.positionId }.toSet())
    }

    /** Taps [button] of the stepper [stepper] in this dialog. */
    private fun Dialog.tap(stepper: Int, button: Int) = findViewById<View>(stepper).findViewById<View>(button).performClick()
}
