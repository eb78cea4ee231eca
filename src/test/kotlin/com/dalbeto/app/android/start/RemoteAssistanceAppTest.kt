/*
 * Signs a user up with a cellar and opens assistance from the Account tab. There, code generation
 * stays disabled until consent is ticked, and the code must be six digits. After the screen is
 * closed, the main screen's tag button must show and lead to the same session's details, where
 * stopping ends the session and hides the tag again.
 */
package com.dalbeto.app.android.start

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.account.cobrowseassistance.CobrowseAssistanceActivity
import io.cobrowse.CobrowseIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Remote assistance from the Account tab: consent, then a six-digit code; the main screen's
 * assistance button while the session runs leads back to it, where it is stopped.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteAssistanceAppTest : AppHost() {

    @Test
    fun aCodeIsGivenOnlyWithConsentAndTheRunningSessionIsStoppedFromTheMainScreensButton() {
        AppLauncher.signUp("sam@example.com", "Sam")
        AppLauncher.createCellar("Cave")
        val main = AppLauncher.launch()
        // Looked up once on the main screen and reused, so its visibility is checked on the same
        // view before, during and after the session.
        val tag = main.findViewById<View>(R.id.cobrowseAssistanceTagButton)
        assertFalse(tag.isShown)
        AppLauncher.tab(main, R.id.account)

        val assistance = AppLauncher.open(main.findViewById(R.id.assistanceLink))
        val generate = assistance.findViewById<TextView>(R.id.generateCodeButton)
        // Disabled until the cgu box is ticked.
        assertFalse(generate.isEnabled)
        assistance.findViewById<CheckBox>(R.id.cgu).performClick()
        generate.performClick()
        AppLauncher.settle()
        val code = assistance.findViewById<TextView>(R.id.generatedCode).text.toString()
        assertTrue(code.matches(Regex("""\d{6}""")))

        // Closed meanwhile: the main screen offers the running session.
        assistance.findViewById<View>(R.id.header).findViewById<View>(R.id.rightIcon).performClick()
        AppLauncher.settle()
        assertTrue(tag.isShown)
        val details = AppLauncher.open(tag)
        assertEquals(CobrowseAssistanceActivity::class.java, details.javaClass)
        // The details screen must show the code read earlier, not a new one.
        assertEquals(code, details.findViewById<TextView>(R.id.codeSessionText).text.toString())
        assertEquals("sam@example.com", details.findViewById<TextView>(R.id.emailText).text.toString())

        details.findViewById<View>(R.id.stopSessionButton).performClick()
        AppLauncher.settle()
        assertTrue(details.isFinishing)
        // After stopping there is no current session, which is why the tag must be hidden again.
        assertNull(CobrowseIO.instance().currentSession())
        assertFalse(tag.isShown)
    }
}
