package com.dalbeto.app.android.start

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.auth.AuthActivity
import com.dalbeto.app.android.ui.cellar.add.AddCellarActivity
import com.dalbeto.app.android.ui.cellar.join.NewUserJoinCellarActivity
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.services.InvitationService
import com.dalbeto.app.common.domain.services.UserService
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login screen: e-mail and password (a wrong password first), a Facebook user who signed up
 * earlier, and a Google account new to the app, invited by its address, each routed where its
 * profile, cellars and invitations lead.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAppTest : AppHost() {

    /** A fresh login screen, nobody signed in. */
    private fun loginScreen(): Activity {
        FirebaseAuth.getInstance().signOut()
        return AppLauncher.follow(AuthActivity.getIntent(RuntimeEnvironment.getApplication()))
    }

    /** Plays the provider's screen that [login] started: it hands back [answer] to the request. */
    private fun answer(login: Activity, answer: (Intent) -> Intent) {
        val asked = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, answer(asked))
    }

    @Test
    fun loginWithPasswordThenFacebookThenGoogleEachReachesItsScreen() {
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("fb.42.earlier")).result
        AppLauncher.call {
            val users = PmwKoin.get<UserService>()
            users.signup(SignupUser("Bob", "Durand", "fr", "fr", "Europe/Paris", termsOfUseVersion = users.getLatestTermsOfUse().id))
        }
        AppLauncher.signUp("ann@example.com")
        val home = AppLauncher.createCellar("Home")
        AppLauncher.call { PmwKoin.get<InvitationService>().inviteUserToCellar(home.id, "cleo@example.com") }

        val login = loginScreen()
        login.findViewById<TextView>(R.id.emailAddressEditText).text = "ann@example.com"
        login.findViewById<TextView>(R.id.passwordEditText).text = "secret2"
        login.findViewById<TextView>(R.id.loginButton).performClick()
        AppLauncher.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(login.getString(R.string.error_login_invalid_credentials) in AppLauncher.texts(error.window!!.decorView))
        error.dismiss()
        login.findViewById<TextView>(R.id.passwordEditText).text = "secret1"
        login.findViewById<TextView>(R.id.loginButton).performClick()
        assertEquals(MainActivity::class.java, AppLauncher.next().javaClass)

        // Facebook gives another token at each login; Bob is known, and has no cellar yet.
        val facebook = loginScreen()
        facebook.findViewById<TextView>(R.id.facebookLoginButton).performClick()
        answer(facebook) { LoginManager.loginResult(it, "42", "bob@example.com") }
        assertEquals(AddCellarActivity::class.java, AppLauncher.next().javaClass)
        assertEquals("Bob", AppLauncher.call { PmwKoin.get<UserService>().getMe() }.firstName)

        // A Google account new to the app, that Ann invited by its address, completes its profile and is offered the invitation.
        val google = loginScreen()
        google.findViewById<TextView>(R.id.googleLoginButton).performClick()
        answer(google) { GoogleSignIn.accountResult(it, "g-7", "cleo@example.com") }
        AppLauncher.until { google.findViewById<TextInputLayout?>(R.id.firstName)?.isShown == true }
        assertTrue(FirebaseAuth.getInstance().currentUser!!.uid !in AppLauncher.backend.store.users)
        google.findViewById<TextInputLayout>(R.id.firstName).editText!!.setText("Cléo")
        google.findViewById<TextInputLayout>(R.id.lastName).editText!!.setText("Petit")
        google.findViewById<CheckBox>(R.id.cgu).isChecked = true
        google.findViewById<TextView>(R.id.signupButton).performClick()
        assertEquals(NewUserJoinCellarActivity::class.java, AppLauncher.next().javaClass)
        assertEquals("cleo@example.com", AppLauncher.backend.store.users.values.single { it.firstName == "Cléo" }.email)
    }
}
