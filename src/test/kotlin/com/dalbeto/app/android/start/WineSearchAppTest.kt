/*
 * Seeds three wines for one user straight into the backend store, then checks that My wines lists
 * them all. The filtered search is narrowed first by colour, then by year, and the full-text
 * search is driven by typed words. pick opens a filter's SelectInListFragment sheet, found by its
 * fragment tag, and validates one row. names reads the name text of each shown row into a set.
 * Every read of views follows AppLauncher.settle or until, since loads finish asynchronously.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.utils.select.SelectInListFragment
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.backend.newId
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My wines, then the search they open: by colour and year, then by words. */
@RunWith(RobolectricTestRunner::class)
class WineSearchAppTest : AppHost() {

    @Test
    fun myWinesAreListedFilteredByColourAndYearAndFoundByAWord() {
        AppLauncher.signUp("lou@example.com", "Lou")
        AppLauncher.createCellar("Cave")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Two reds of different years and one white give each filter something to drop: red leaves
        // 2015 and 2018, and 2018 then leaves only Clos Rouge.
        listOf(
            Wine(newId(), uid, domain = "Château Rouge", robe = WineRobe.WINE_RED, year = 2015),
            Wine(newId(), uid, domain = "Clos Rouge", robe = WineRobe.WINE_RED, year = 2018),
            Wine(newId(), uid, domain = "Domaine Blanc", robe = WineRobe.WINE_WHITE, year = 2020),
        ).forEach { AppLauncher.backend.store.wines[it.id] = it }

        val main = AppLauncher.launch()
        AppLauncher.tab(main, R.id.wines)
        val wines = main.findViewById<RecyclerView>(R.id.myWines)
        AppLauncher.until { names(wines) == setOf("Château Rouge", "Clos Rouge", "Domaine Blanc") }

        // The cast gives pick access to supportFragmentManager, where the picker sheets are looked
        // up.
        val search = AppLauncher.open(main.findViewById(R.id.searchIcon)) as AppCompatActivity
        pick(search, R.id.robe, "SELECT_ROBE_TYPE", "Red")
        // Once red is picked, the white wine's year is no longer offered.
        pick(search, R.id.year, "SELECT_YEAR_TYPE", "2018") { assertEquals(listOf("2018", "2015"), it) }
        search.findViewById<View>(R.id.searchButton).performClick()
        // Results open as a separate screen while search stays beneath it, which is why search is
        // used again below.
        val results = AppLauncher.next()
        AppLauncher.until { names(results.findViewById<RecyclerView>(R.id.resultList)) == setOf("Clos Rouge") }

        // Focusing the search input opens a separate full-text screen, rather than letting the
        // user type in place.
        search.findViewById<View>(R.id.searchInput).requestFocus()
        val fullText = AppLauncher.next()
        val input = fullText.findViewById<TextInputLayout>(R.id.searchInput).editText!!
        val found = fullText.findViewById<RecyclerView>(R.id.resultList)
        // A word none of the wines holds finds nothing.
        input.setText("Merlot")
        // settle rather than until, because a wait for an empty set could pass before any search
        // had run.
        AppLauncher.settle()
        assertEquals(emptySet<String>(), names(found))
        input.setText("Blanc")
        AppLauncher.until { names(found) == setOf("Domaine Blanc") }
    }

    /** Opens the picker of [filter], checks its choices with [check] and validates [choice]. */
    private fun pick(search: AppCompatActivity, filter: Int, tag: String, choice: String, check: (List<String>) -> Unit = {}) {
        search.findViewById<View>(filter).performClick()
        AppLauncher.settle()
        // The tag must match the one the search screen shows the picker under; requireView needs
        // the sheet's view already created, hence the settle just before.
        val sheet = (search.supportFragmentManager.findFragmentByTag(tag) as SelectInListFragment).requireView()
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads only the rows currently laid out, in display order, so check sees the choices as
        // they are shown.
        check((0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.nameTextView).text.toString() })
        AppLauncher.tapRow(rows, choice)
        // Tapping a row only selects it; the validate button applies the choice to the filter.
        sheet.findViewById<View>(R.id.validateButton).performClick()
        AppLauncher.settle()
    }

    /**
     * A set ignores row order and counts a repeated name once.
     */
    private fun names(list: RecyclerView) = AppLauncher.eachRow(list) { it.findViewById<TextView>(R.id.name).text.toString() }.toSet()
}
