/*
 * Checks the Alerts tab against events put straight into the back end's store for two cellars. The
 * test waits for all three rows and filters them to one cellar through the bottom-sheet picker. It
 * then marks the remaining alert read and checks the store's read set and the empty-list text.
 */
package com.dalbeto.app.android.start

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.common.domain.models.DalbetoEventCategory
import com.dalbeto.app.common.domain.models.DalbetoEventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertsAppTest : AppHost() {

    @Test
    fun alertsShowTheirRowsAreFilteredByCellarAndOneIsMarkedRead() {
        // The first name is passed here instead of taking signUp's default.
        AppLauncher.signUp("lea@example.com", "Léa")
        val (home, office) = listOf("Home", "Office").map { AppLauncher.createCellar(it) }
        val store = AppLauncher.backend.store
        // Three events are emitted: one on Home, then two on Office.
        store.emit(home.id, DalbetoEventType.CELLAR_DOOR_OPENED, DalbetoEventCategory.CELLAR)
        store.emit(office.id, DalbetoEventType.CELLAR_TEMPERATURE_HIGH, DalbetoEventCategory.CELLAR)
        store.emit(office.id, DalbetoEventType.CELLAR_DOOR_OPENED, DalbetoEventCategory.CELLAR)

        val main = AppLauncher.launch() as AppCompatActivity
        AppLauncher.tab(main, R.id.alerts)
        // The tab and the list share the id "alerts": the list is the one in the tab's screen.
        val alerts = main.findViewById<View>(R.id.navigationFragment).findViewById<RecyclerView>(R.id.alerts)
        // The wait needs both three items in the adapter and a laid-out child, since the row at
        // index 0 is read next.
        AppLauncher.until { alerts.adapter!!.itemCount == 3 && alerts.childCount > 0 }
        // The first row is the Office door event, the last one emitted, so later events come
        // first. The row's first text is the cellar and its last text is the event.
        assertEquals(listOf("Office", "Door opened"), AppLauncher.texts(alerts.getChildAt(0)).let { listOf(it.first(), it.last()) })

        main.findViewById<View>(R.id.filter).performClick()
        AppLauncher.settle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<SelectInListFragment>().single().requireView()
        // The filter sheet is found as the single SelectInListFragment. Choosing Home and
        // validating leaves Home's one event.
        AppLauncher.tapRow(sheet.findViewById(R.id.recyclerView), "Home")
        sheet.findViewById<View>(R.id.validateButton).performClick()
        AppLauncher.until { alerts.adapter!!.itemCount == 1 && "Home" in AppLauncher.texts(alerts) }

        alerts.getChildAt(0).findViewById<View>(R.id.readEventButton).performClick()
        AppLauncher.until { alerts.adapter!!.itemCount == 0 }
        // store.events.first() is the Home event emitted first. readEvents must hold a single
        // entry whose set is just that id.
        assertEquals(setOf(store.events.first().id), store.readEvents.values.single())
        assertTrue(main.findViewById<View>(R.id.noAlertsText).isShown)
    }
}
