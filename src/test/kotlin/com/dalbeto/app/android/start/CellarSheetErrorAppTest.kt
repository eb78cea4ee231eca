/*
 * A new user starts on the add-cellar screen, picks the Classic 60 model and fills its confirm
 * sheet. The model is removed from the back end's references before the first create. The activity
 * must therefore show the default error text. Once the model is put back, the same sheet creates
 * the cellar and the screen finishes. The sheet's views are kept across both attempts, so the
 * error leaves the sheet in use.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.SearchCellarReferenceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A bottom sheet's error reaches its activity: the confirm sheet of a cellar model. */
@RunWith(RobolectricTestRunner::class)
class CellarSheetErrorAppTest : AppHost() {

    @Test
    fun theConfirmSheetShowsTheBackEndsErrorAndGoesOn() {
        AppLauncher.signUp("eve@example.com")
        // Cast to reach its fragment manager, where the confirm sheet is found by tag.
        val add = AppLauncher.launch() as AppCompatActivity
        add.findViewById<View>(R.id.createCellarButton).performClick()
        AppLauncher.settle()
        val models = add.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until models.childCount).map { models.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.nameTextView).text == "Classic 60" }.performClick()
        AppLauncher.settle()

        val sheet = add.supportFragmentManager.findFragmentByTag(SearchCellarReferenceFragment.CONFIRM_CELLAR_SHEET)!!.requireView()
        sheet.findViewById<TextView>(R.id.cellarNameInput).text = "Cave"
        sheet.findViewById<TextView>(R.id.cellarBuyAt).text = "15/03/2024"
        sheet.findViewById<TextView>(R.id.serialNumberInput).text = "SN-1"
        // The model is withdrawn meanwhile: the back end answers that it does not exist.
        val references = AppLauncher.backend.store.cellarReferences
        // Removed but kept, so it can be added back for the second attempt.
        val model = references.first { it.name == "Classic 60" }.also { references.remove(it) }
        sheet.findViewById<View>(R.id.createCellarButton).performClick()
        AppLauncher.settle()
        // The error shows as the default description text somewhere in the activity.
        assertTrue(AppLauncher.texts(add).contains(add.getString(R.string.alert_error_default_description)))

        references += model
        sheet.findViewById<View>(R.id.createCellarButton).performClick()
        AppLauncher.settle()
        // single() also proves that the failed attempt stored no cellar.
        assertEquals("Cave", AppLauncher.backend.store.cellars.values.single().name)
        // A successful create finishes the add-cellar screen.
        assertTrue(add.isFinishing)
    }
}
