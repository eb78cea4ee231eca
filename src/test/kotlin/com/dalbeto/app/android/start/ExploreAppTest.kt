/*
 * Gives a signed-up user two cellars, each holding one bottle and marked in maintenance. It then
 * works the Explore tab on Home, the cellar active at launch, and on Office after the switch,
 * checking the store after each step.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.home.ExploreCellarFragment
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.backend.newId
import com.dalbeto.backend.now
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Explore tab: maintenance left twice (bottles kept, then cleared), a shelf renamed, the active cellar switched. */
@RunWith(RobolectricTestRunner::class)
class ExploreAppTest : AppHost() {

    @Test
    fun maintenanceIsLeftKeepingThenClearingAShelfIsRenamedAndTheActiveCellarSwitched() {
        AppLauncher.signUp("hugo@example.com", "Hugo")
        val store = AppLauncher.backend.store
        // The last cellar made is the active one.
        val (office, home) = listOf("Office", "Home").map { AppLauncher.createCellar(it) }
        // Each cellar gets one bottle of its own wine and a maintenance time, written straight
        // into the back end's store before launch.
        listOf(office, home).forEach {
            AppLauncher.addBottle(it.id, Wine(newId(), FirebaseAuth.getInstance().currentUser!!.uid, domain = "Domaine ${it.name}"))
            store.cellars[it.id] = store.cellars.getValue(it.id).copy(maintenance = now())
        }

        val main = AppLauncher.launch() as AppCompatActivity
        val title = main.findViewById<TextView>(R.id.activeCellarTitle)
        assertEquals("Home", title.text.toString())
        leaveMaintenance(main, R.id.keepCellarButton)
        // Waits on both the store and the screen: Home's maintenance must be cleared and the
        // explorer shown in its place.
        AppLauncher.until { store.cellars.getValue(home.id).maintenance == null && main.findViewById<View>(R.id.explorerContainer).isShown }
        // Keeping leaves Home's single bottle in the store.
        assertEquals(1, store.bottles.values.count { it.cellarId == home.id })

        // The first shelf's name opens the rename dialog.
        val shelves = main.findViewById<RecyclerView>(R.id.bottleDesignList)
        // The shelf list may still be empty right after the explorer shows; the wait also needs
        // the default name Shelf 1.
        AppLauncher.until { shelves.childCount > 0 && "Shelf 1" in AppLauncher.texts(shelves) }
        shelves.getChildAt(0).findViewById<View>(R.id.level).performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<TextView>(R.id.nameEditionEditText).text = "Reds"
        rename.findViewById<View>(R.id.saveShelfNameButton).performClick()
        AppLauncher.until { "Reds" in AppLauncher.texts(shelves) }
        // The new name must reach the store, not only the list.
        assertEquals("Reds", store.cellarShelves(home.id).first().customName)

        // The active cellar can't be unticked, only another one picked.
        title.performClick()
        AppLauncher.settle()
        // The sheet is found by its tag; the !! fails the test if the title's click did not open
        // it.
        val sheet = main.supportFragmentManager.findFragmentByTag(ExploreCellarFragment.CHANGE_ACTIVE_CELLAR)!!.requireView()
        val cellars = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        AppLauncher.tapRow(cellars, "Home")
        AppLauncher.settle()
        // After tapping the already active Home, it must still be the only ticked row.
        val ticked = (0 until cellars.childCount).map { cellars.getChildAt(it) }.filter { it.findViewById<RadioButton>(R.id.radioButton).isChecked }
        assertEquals(listOf("Home"), ticked.map { it.findViewById<TextView>(R.id.nameTextView).text.toString() })
        // A touch on a row's radio picks its cellar, as one on its name does.
        AppLauncher.touch(AppLauncher.row(cellars, "Office").findViewById(R.id.radioButton))
        sheet.findViewById<View>(R.id.validateButton).performClick()
        // Office is still in maintenance, so switching to it must bring back the maintenance
        // content.
        AppLauncher.until { title.text.toString() == "Office" && main.findViewById<View>(R.id.maintenanceContent).isShown }

        leaveMaintenance(main, R.id.clearCellarButton)
        AppLauncher.until { main.findViewById<View>(R.id.emptyContent).isShown }
        // Clearing removes every Office bottle and, like keeping, ends its maintenance.
        assertTrue(store.bottles.values.none { it.cellarId == office.id })
        assertEquals(null, store.cellars.getValue(office.id).maintenance)
    }

    /** The maintenance banner's button, then [choice] in the dialog it opens. */
    private fun leaveMaintenance(main: AppCompatActivity, choice: Int) {
        // The button is waited for first, as the banner may not be shown yet when this is called.
        // The choice is then clicked in the latest dialog, the one that button opened.
        AppLauncher.until { main.findViewById<View>(R.id.leaveMaintenanceButton).isShown }
        main.findViewById<View>(R.id.leaveMaintenanceButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
    }
}
