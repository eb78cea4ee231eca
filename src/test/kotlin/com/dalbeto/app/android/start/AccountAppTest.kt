/*
 * Walks one user's Account tab end to end under Robolectric, with AppLauncher driving the screens
 * and AppHost serving the back-end replacement. The test checks what the screens show and what the
 * back end's store holds after each step. Profile edits, the quick-tap clearing of local data,
 * logging out, then deleting the account all run in one method, so each step starts from the state
 * the one before left.
 */
package com.dalbeto.app.android.start

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.onboarding.OnBoardingActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The Account tab: the profile's summary, edited; local data cleared by three quick taps on the
 * version; log out; then, signed in again, the account deleted from the edit screen.
 */
@RunWith(RobolectricTestRunner::class)
class AccountAppTest : AppHost() {

    @Test
    fun theProfileIsEditedLocalDataClearedOnlyByQuickTapsThenTheUserLogsOutAndDeletesTheAccount() {
        // A cellar is made after sign-up so that launch reaches the main screen.
        AppLauncher.signUp("ann@example.com")
        AppLauncher.createCellar("Cave")
        // The same store object is read after every step, so later assertions see the back end's
        // current state.
        val store = AppLauncher.backend.store
        val main = accountTab()
        assertTrue(AppLauncher.texts(main).containsAll(listOf("Ann Martin", "ann@example.com", "France")))

        main.findViewById<View>(R.id.editProfileButton).performClick()
        AppLauncher.forResult { edit ->
            val firstName = edit.findViewById<TextInputLayout>(R.id.firstName).editText!!
            // The wait ends once the form shows the stored first name, so the edit starts from the
            // loaded profile.
            AppLauncher.until { firstName.text.toString() == "Ann" }
            firstName.setText("Anne")
            // A click toggles the checkbox. The assertion below expects true, so it starts
            // unchecked.
            edit.findViewById<CheckBox>(R.id.communication).performClick()
            edit.findViewById<View>(R.id.saveButton).performClick()
            AppLauncher.until { edit.isFinishing }
        }
        // single() also fails unless exactly one user exists in the store.
        assertEquals("Anne" to true, store.users.values.single().let { it.firstName to it.acceptCommercials })

        // Two taps, a pause, then three quick ones: only the last clear the local data.
        val version = main.findViewById<View>(R.id.dalbetoVersion)
        val cleared = main.getString(R.string.common_refresh_data_success)
        repeat(2) { version.performClick() }
        // settle takes at least a second (50 sleeps of 20 ms plus looper turns), which is the
        // pause that keeps the first two taps from counting with the next three.
        AppLauncher.settle()
        assertFalse(cleared in AppLauncher.texts(main))
        repeat(3) { version.performClick() }
        AppLauncher.until { cleared in AppLauncher.texts(main) }

        main.findViewById<View>(R.id.signOutLink).performClick()
        // Signing out needs the confirm dialog's positive button. The next started screen must be
        // the onboarding.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        assertEquals(OnBoardingActivity::class.java, AppLauncher.next().javaClass)
        assertNull(FirebaseAuth.getInstance().currentUser)

        // .result takes the Task's result. The password is the one signUp used, and the profile
        // kept the edited first name.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret1").result
        val again = accountTab()
        assertTrue("Anne Martin" in AppLauncher.texts(again))
        val edit = AppLauncher.open(again.findViewById(R.id.editProfileButton))
        edit.findViewById<View>(R.id.deleteAccountButton).performClick()
        // Deleting also goes through the confirm dialog. Afterwards the back end's store holds no
        // user.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        val onBoarding = AppLauncher.next()
        assertEquals(OnBoardingActivity::class.java, onBoarding.javaClass)
        assertTrue(store.users.isEmpty())
        // No signed-in screen stays under the onboarding.
        onBoarding.onBackPressed()
        AppLauncher.settle()
        assertNull(AppLauncher.top())
    }

    /** The app from its start, on its Account tab. */
    private fun accountTab(): Activity = AppLauncher.launch().also {
        val account = AppLauncher.tab(it, R.id.account)
        // The wait lasts until the email shows, which means the profile has loaded into the tab.
        AppLauncher.until { "ann@example.com" in AppLauncher.texts(account) }
    }
}
