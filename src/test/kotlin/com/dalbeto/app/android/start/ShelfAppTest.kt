package com.dalbeto.app.android.start

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.backend.newId
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A shelf's bottles, opened from the Explore tab's shelf rows, moved, drunk and stored. */
@RunWith(RobolectricTestRunner::class)
class ShelfAppTest : AppHost() {

    @Test
    fun aBottleMovesToAFreePositionNotATakenOneIsRemovedAndGoesToStorage() {
        AppLauncher.signUp("ines@example.com", "Inès")
        val cellar = AppLauncher.createCellar("Cave")
        val store = AppLauncher.backend.store
        val shelf = store.cellarShelves(cellar.id).first()
        val front = store.shelfStructure(shelf).positions.filter { it.y == 0 && it.z == 0 }
        val (a, b, c) = listOf("Domaine A", "Domaine B", "Domaine C").mapIndexed { x, domain ->
            AppLauncher.addBottle(cellar.id, Wine(newId(), FirebaseAuth.getInstance().currentUser!!.uid, domain = domain), positionId = front[x].id)
        }

        val main = AppLauncher.launch() as AppCompatActivity
        AppLauncher.tapRow(main.findViewById(R.id.bottleDesignList), "Shelf 1")
        AppLauncher.settle()
        // The move tips open by themselves the first time.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()
        val cells = main.findViewById<RecyclerView>(R.id.shelfItems)

        // A, held down, is moved: a taken position refuses it, a free one takes it.
        action(cell(cells, "Domaine A"), R.id.moveBottleButton)
        cell(cells, "Domaine B").performClick()
        AppLauncher.settle()
        assertEquals(front[0].id, store.bottles[a.id]!!.positionId)
        assertNull(shadowOf(main).peekNextStartedActivity())
        freeCell(cells).performClick()
        AppLauncher.until { store.bottles[a.id]!!.positionId !in listOf(front[0].id, null) }
        AppLauncher.until { bottleCells(cells).none { it.findViewById<View>(R.id.moveContainer).isShown } }

        // B is drunk.
        action(cell(cells, "Domaine B"), R.id.removeBottleButton)
        AppLauncher.until { b.id !in store.bottles && "Domaine B" !in AppLauncher.texts(cells) }

        // C goes to storage: moved from the shelf, then dropped on the storage row.
        action(cell(cells, "Domaine C"), R.id.moveBottleButton)
        main.findViewById<View>(R.id.shelfContainer).findViewById<View>(R.id.leftIcon).performClick()
        AppLauncher.settle()
        AppLauncher.tapRow(main.findViewById(R.id.bottleDesignList), main.getString(R.string.cellar_explorer_design_storage_footer_title))
        AppLauncher.until { store.bottles[c.id]!!.positionId == null }
    }

    /** The bottle cell of the shelf that shows [text]. */
    private fun cell(cells: RecyclerView, text: String): View {
        AppLauncher.until { bottleCells(cells).any { text in AppLauncher.texts(it) } }
        return bottleCells(cells).first { text in AppLauncher.texts(it) }.findViewById(R.id.shelfBottleContainer)
    }

    /** A position that takes the bottle being moved. */
    private fun freeCell(cells: RecyclerView): View =
        bottleCells(cells).map { it.findViewById<View>(R.id.moveContainer) }.first { it.isShown }.let { it.parent as View }

    private fun bottleCells(cells: RecyclerView): List<View> = (0 until cells.childCount).flatMap { level ->
        val row = cells.getChildAt(level).findViewById<RecyclerView>(R.id.bottles)
        (0 until row.childCount).map { row.getChildAt(it) }
    }

    /** Holds [cell] down and picks [button] in the actions it offers. */
    private fun action(cell: View, button: Int) {
        cell.performLongClick()
        AppLauncher.until { ShadowDialog.getLatestDialog()?.findViewById<View>(button)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        AppLauncher.settle()
    }
}
