/*
 * Checks the forgotten-password dialog from the login screen after Ann is created and signed out.
 * The local dialog opens it, types the address, presses the given button and asserts that the
 * dialog is closed. The expected lists show that cancelling adds nothing to auth.passwordResets
 * and confirming adds the address once.
 */
package com.dalbeto.app.android.start

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.auth.AuthActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A forgotten password reset from the login screen's dialog; a cancelled dialog asks for nothing. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetAppTest : AppHost() {

    @Test
    fun theAddressTypedInTheForgottenPasswordDialogReachesTheAuthServiceUnlessCancelled() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("ann@example.com", "secret1").result
        auth.signOut()
        val login = AppLauncher.follow(AuthActivity.getIntent(RuntimeEnvironment.getApplication()))
        fun dialog(address: String, button: Int) {
            login.findViewById<TextView>(R.id.forgotPasswordTextView).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<TextView>(R.id.emailAddressEditText)!!.text = address
            dialog.getButton(button).performClick()
            // Settles before the checks so the pressed button's work is done.
            AppLauncher.settle()
            assertFalse(dialog.isShowing)
        }

        dialog("ann@example.com", DialogInterface.BUTTON_NEGATIVE)
        assertEquals(emptyList<String>(), auth.passwordResets)
        dialog("ann@example.com", DialogInterface.BUTTON_POSITIVE)
        // Exactly one entry, so the cancelled dialog added none even after the second one.
        assertEquals(listOf("ann@example.com"), auth.passwordResets)
    }
}
