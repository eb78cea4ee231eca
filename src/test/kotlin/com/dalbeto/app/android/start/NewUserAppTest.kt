/*
 * Follows a new account from the profile form to its first cellar. The account exists in
 * FirebaseAuth before launch and the test reads the launched screen as the signup form. Country
 * and department are each picked on a list screen through forResult and tapRow. Signup stores
 * codes rather than names and opens AddCellarActivity. There a cellar model opens a confirm sheet
 * whose create button refuses to save without a name.
 */
package com.dalbeto.app.android.start

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.add.AddCellarActivity
import com.dalbeto.app.android.ui.cellar.add.ConfirmAddCellarReferenceFragment
import com.dalbeto.app.android.ui.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new user's first steps: the profile's country and department, then the first cellar. */
@RunWith(RobolectricTestRunner::class)
class NewUserAppTest : AppHost() {

    @Test
    fun signUpPicksCountryThenDepartmentInTheChooserThenAPlainCellarIsCreatedFromItsModelButNotWithoutAName() {
        // The task's result is read so the account exists before launch.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eve@example.com", "secret1").result
        val signup = AppLauncher.launch()
        signup.findViewById<TextInputLayout>(R.id.firstName).editText!!.setText("Eve")
        signup.findViewById<TextInputLayout>(R.id.lastName).editText!!.setText("Moreau")

        signup.findViewById<TextView>(R.id.countryDisplayValue).performClick()
        AppLauncher.forResult { AppLauncher.tapRow(it.findViewById(R.id.listItems), "France") }
        // The department field is waited on because it becomes visible only after a country is
        // chosen.
        AppLauncher.until { signup.findViewById<TextView>(R.id.departmentDisplayValue).isShown }
        signup.findViewById<TextView>(R.id.departmentDisplayValue).performClick()
        AppLauncher.forResult { AppLauncher.tapRow(it.findViewById(R.id.listItems), "Gironde") }
        assertEquals("France", signup.findViewById<TextView>(R.id.countryDisplayValue).text.toString())
        assertEquals("Gironde", signup.findViewById<TextView>(R.id.departmentDisplayValue).text.toString())

        signup.findViewById<CheckBox>(R.id.cgu).isChecked = true
        signup.findViewById<TextView>(R.id.signupButton).performClick()
        val add = AppLauncher.next() as AppCompatActivity
        assertEquals(AddCellarActivity::class.java, add.javaClass)
        val user = AppLauncher.backend.store.users.values.single()
        // The stored values are codes: France becomes "fr" and Gironde becomes "fr-33".
        assertEquals("fr" to "fr-33", user.country to user.department)

        // The first cellar: a model picked in the list, its name required.
        add.findViewById<TextView>(R.id.createCellarButton).performClick()
        // Settles before tapRow so the model list has its rows.
        AppLauncher.settle()
        AppLauncher.tapRow(add.findViewById<RecyclerView>(R.id.recyclerView), "Classic 60")
        AppLauncher.until { add.supportFragmentManager.fragments.any { it is ConfirmAddCellarReferenceFragment } }
        // single() requires exactly one sheet; its view is searched so the lookup below finds the
        // sheet's create button and not the activity's button with the same id.
        val sheet = add.supportFragmentManager.fragments.filterIsInstance<ConfirmAddCellarReferenceFragment>().single().requireView()
        val create = sheet.findViewById<TextView>(R.id.createCellarButton)

        // The date and serial number are filled so that only the name is missing when create is
        // pressed.
        sheet.findViewById<TextView>(R.id.cellarBuyAt).text = "01/02/2024"
        sheet.findViewById<TextView>(R.id.serialNumberInput).text = "SN-1"
        AppLauncher.settle()
        create.performClick()
        AppLauncher.settle()
        assertFalse(create.isEnabled)
        // Nothing was saved without a name.
        assertTrue(AppLauncher.backend.store.cellars.isEmpty())

        sheet.findViewById<TextInputLayout>(R.id.cellarName).editText!!.setText("Cave du bas")
        AppLauncher.settle()
        create.performClick()
        assertEquals(MainActivity::class.java, AppLauncher.next().javaClass)
        val cellar = AppLauncher.backend.store.cellars.values.single()
        // The name typed in the sheet and the reference id of the "Classic 60" model.
        assertEquals("Cave du bas" to "ref-classic", cellar.name to cellar.cellarReferenceId)
    }
}
