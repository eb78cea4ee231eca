/*
 * Signs a user up, opens the contact screen and sends twice. The empty form must show the message
 * field's error and leave the back end's mail store empty. The filled form must arrive as exactly
 * one mail and close the screen.
 */
package com.dalbeto.app.android.start

import android.content.Intent
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.account.contact.ContactActivity
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.services.UserService
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactAppTest : AppHost() {

    @Test
    fun aMessageToTheSupportReachesTheBackEndAndAnEmptyOneIsRefused() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bob@example.com", "secret1").result
        AppLauncher.call { PmwKoin.get<UserService>().signup(SignupUser("Bob", "Durand", "fr", "fr", "Europe/Paris")) }
        val contact = AppLauncher.follow(Intent(RuntimeEnvironment.getApplication(), ContactActivity::class.java))
        val message = contact.findViewById<TextInputLayout>(R.id.message)
        val send = contact.findViewById<TextView>(R.id.sendButton)

        send.performClick()
        AppLauncher.settle()
        // Nothing has been typed yet, so the error sits on the message layout and no mail may have
        // been stored.
        assertEquals(contact.getString(R.string.contact_message_send_error), message.error?.toString())
        assertTrue(AppLauncher.backend.store.mails.isEmpty())

        contact.findViewById<TextView>(R.id.subjectEditText).text = "Bottle"
        message.editText!!.setText("My cellar is humid.")
        send.performClick()
        AppLauncher.settle()
        // single() fails on zero or on several mails, so the refused send must not have left one
        // behind; the mail is the pair's second.
        assertEquals("My cellar is humid.", AppLauncher.backend.store.mails.single().second.body)
        assertTrue(contact.isFinishing)
    }
}
