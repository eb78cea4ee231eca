package com.dalbeto.app.android.start

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.auth.AuthActivity
import com.dalbeto.app.android.ui.cellar.join.NewUserJoinCellarActivity
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.services.InvitationService
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A newcomer signs up from the login screen and completes the profile (not without a first name,
 * nor with the terms unticked); invited to two cellars, they join one.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpInvitationAppTest : AppHost() {

    @Test
    fun aNewUserSignsUpCompletesTheProfileAndAcceptsOneOfTwoInvitations() {
        AppLauncher.signUp("olga@example.com", "Olga")
        val (chai, cave) = listOf("Chai", "Cave").map { AppLauncher.createCellar(it) }
        // Runs as Olga, still signed in. The invitations go to an address that has no account yet.
        AppLauncher.call { listOf(chai, cave).forEach { PmwKoin.get<InvitationService>().inviteUserToCellar(it.id, "nina@example.com") } }
        // Signed out so the login screen starts with nobody signed in.
        FirebaseAuth.getInstance().signOut()
        val store = AppLauncher.backend.store

        val auth = AppLauncher.follow(AuthActivity.getIntent(RuntimeEnvironment.getApplication()))
        val link = auth.findViewById<TextView>(R.id.subtitleTextView)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        AppLauncher.settle()
        auth.findViewById<TextView>(R.id.emailAddressEditText).text = "nina@example.com"
        auth.findViewById<TextView>(R.id.passwordEditText).text = "secret1"
        auth.findViewById<TextView>(R.id.signupButton).performClick()
        // The nullable lookup allows for the profile fields, which exist only after the sign-up
        // step.
        AppLauncher.until { auth.findViewById<TextInputLayout?>(R.id.firstName)?.isShown == true }

        val firstName = auth.findViewById<TextInputLayout>(R.id.firstName)
        val signup = auth.findViewById<TextView>(R.id.signupButton)
        auth.findViewById<TextInputLayout>(R.id.lastName).editText!!.setText("Moreau")
        signup.performClick()
        // With the last name set but no first name, the button only sets the required error.
        assertEquals(auth.getString(R.string.common_required), firstName.error?.toString())
        firstName.editText!!.setText("Nina")
        signup.performClick()
        AppLauncher.settle()
        assertTrue(auth.getString(R.string.signup_more_missing_cgu_checked) in AppLauncher.texts(auth))
        // The back end still holds Olga alone, so no profile was stored while the terms were
        // unticked.
        assertEquals(1, store.users.size)

        auth.findViewById<CheckBox>(R.id.cgu).isChecked = true
        signup.performClick()
        val join = AppLauncher.next()
        assertEquals(NewUserJoinCellarActivity::class.java, join.javaClass)
        assertEquals("Nina", store.users.values.single { it.email == "nina@example.com" }.firstName)

        val list = join.findViewById<RecyclerView>(R.id.invitationsList)
        AppLauncher.until { list.childCount == 2 }
        (0 until 2).map { list.getChildAt(it) }.single { "Cave" in AppLauncher.texts(it) }
            .findViewById<TextView>(R.id.acceptButton).performClick()
        assertEquals(MainActivity::class.java, AppLauncher.next().javaClass)
        val nina = store.users.values.single { it.firstName == "Nina" }.id
        assertEquals(listOf(cave.id), store.members.filter { it.userId == nina }.map { it.cellarId })
        // Accepting used up Cave's invitation, so only Chai's remains.
        assertEquals(listOf(chai.id), store.invitations.values.map { it.cellarId })
    }
}
