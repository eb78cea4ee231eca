package com.dalbeto.app.android.start

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.configure.ConfigureShelvesActivity
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Configure shelves, opened from an empty cellar's Explore tab: shelves added, renamed, moved and removed, two at least. */
@RunWith(RobolectricTestRunner::class)
class ArrangeShelvesAppTest : AppHost() {

    @Test
    fun aShelfIsAddedRenamedMovedAndAnotherRemovedButNotBelowTwo() {
        AppLauncher.signUp("marc@example.com", "Marc")
        val cellar = AppLauncher.createCellar("Cave")
        val store = AppLauncher.backend.store
        fun slots() = store.cellarShelves(cellar.id).map { it.position to (it.customName ?: it.name) }

        val configure = AppLauncher.open(AppLauncher.launch().findViewById(R.id.configureShelvesButton)) as AppCompatActivity
        val rows = configure.findViewById<RecyclerView>(R.id.shelves)
        AppLauncher.until { rows.childCount > 0 }

        // The model's two shelves are its minimum: the first can't go.
        slot(rows, 0).findViewById<View>(R.id.deleteShelfButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.response2).performClick()
        AppLauncher.settle()
        val refused = ShadowDialog.getLatestDialog()
        assertEquals(configure.resources.getQuantityString(R.plurals.cellar_edit_configure_shelves_deleted_failed_min_reached, 2, 2),
            refused.findViewById<TextView>(android.R.id.message).text.toString())
        refused.findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()

        // A label view shelf in the fourth slot, renamed.
        slot(rows, 3).findViewById<View>(R.id.emptyShelf).performClick()
        AppLauncher.settle()
        val sheet = configure.supportFragmentManager.findFragmentByTag(ConfigureShelvesActivity.SELECT_SHELF_TO_CREATE) as SelectInListFragment
        AppLauncher.tapRow(sheet.requireView().findViewById(R.id.recyclerView), "Label view shelf")
        sheet.requireView().findViewById<View>(R.id.validateButton).performClick()
        AppLauncher.until { slots().size == 3 }
        AppLauncher.until { "Label view shelf" in AppLauncher.texts(slot(rows, 3)) }
        slot(rows, 3).findViewById<View>(R.id.level).performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<TextView>(R.id.nameEditionEditText).text = "Magnums"
            findViewById<View>(R.id.saveShelfNameButton).performClick()
        }
        AppLauncher.until { "Magnums" in AppLauncher.texts(slot(rows, 3)) }

        // Dragged up to the third slot with its bottles; then the first shelf goes.
        drag(rows, 3, 2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.response1).performClick()
        AppLauncher.until { slots().any { it == 2 to "Magnums" } }
        slot(rows, 0).findViewById<View>(R.id.deleteShelfButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.response2).performClick()
        AppLauncher.until { slots().size == 2 }
        assertEquals(listOf(1 to "Classic shelf", 2 to "Magnums"), slots())
    }

    /** The row of slot [index], scrolled to the top of [list] as a person scrolls to it. */
    private fun slot(list: RecyclerView, index: Int): View {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        AppLauncher.settle()
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Holds the row of slot [from] down until it lifts, drags it up past the top of the row of slot
     * [to] and lets it go; the list is scrolled so that the row stays inside it (the screen is tall
     * enough for that).
     */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(to, list.height / 4)
        AppLauncher.settle()
        val row = list.findViewHolderForAdapterPosition(from)!!.itemView
        val target = list.findViewHolderForAdapterPosition(to)!!.itemView
        val start = row.top + 10f
        val end = start - maxOf(row.top - target.top + 10, row.height / 2 + 10)
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, list.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, start)
        AppLauncher.settle()
        (1..5).forEach { step ->
            touch(MotionEvent.ACTION_MOVE, start + (end - start) * step / 5)
            AppLauncher.settle()
        }
        touch(MotionEvent.ACTION_UP, end)
        AppLauncher.settle()
    }
}
