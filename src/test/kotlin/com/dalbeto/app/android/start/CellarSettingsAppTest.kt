/*
 * The settings of one plain cellar are read first by its owner. They are then read by a member who
 * joined with the owner's invitation code. Each reading starts the app afresh on the Explore tab.
 * The owner sees delete and share but not leave; the member sees only leave. Neither sees any of
 * the blocks that belong to a connected cellar.
 */
package com.dalbeto.app.android.start

import android.app.Activity
import android.view.View
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.settings.CellarSettings
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.services.InvitationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings of a plain cellar, opened from the Explore tab by its owner, then by a member. */
@RunWith(RobolectricTestRunner::class)
class CellarSettingsAppTest : AppHost() {

    /**
     * Blocks of a connected cellar's settings, none of which may be shown for a plain one.
     */
    private val connectedBlocks = listOf(
        R.id.errorWindow, R.id.blockTemperature, R.id.blockLight, R.id.blockAlarm, R.id.blockMaintenance, R.id.blockSettings,
    )

    @Test
    fun aPlainCellarShowsNoConnectedControlsAndAMemberMayOnlyLeave() {
        AppLauncher.signUp("owner@example.com", "Paul")
        val cellar = AppLauncher.createCellar("Cave")
        // The code is made while the owner is signed in, and used once the member has signed up.
        val code = AppLauncher.call { PmwKoin.get<InvitationService>().createInvitation(cellar.id).code }
        val owner = openSettings()
        assertTrue("Settings of Cave" in AppLauncher.texts(owner))
        // Delete, leave and share, in that order: shown, hidden, shown for the owner.
        assertEquals(listOf(true, false, true), listOf(R.id.buttonDelete, R.id.buttonLeave, R.id.blockShare).map { owner.findViewById<View>(it).isShown })
        // Filtering to the shown blocks and expecting an empty list makes a failure name each
        // block that is shown.
        assertEquals(emptyList<Int>(), connectedBlocks.filter { owner.findViewById<View>(it).isShown })

        AppLauncher.signUp("member@example.com", "Zoé")
        AppLauncher.call { PmwKoin.get<InvitationService>().joinCellarWithCode(code) }
        val member = openSettings()
        // For the member the same three give hidden, shown, hidden.
        assertEquals(listOf(false, true, false), listOf(R.id.buttonDelete, R.id.buttonLeave, R.id.blockShare).map { member.findViewById<View>(it).isShown })
        assertEquals(emptyList<Int>(), connectedBlocks.filter { member.findViewById<View>(it).isShown })
    }

    /** The app from its start, then the settings button of the Explore tab. */
    private fun openSettings(): Activity {
        // A fresh launch each time, so the settings are those of whoever is signed in now.
        val main = AppLauncher.launch()
        main.findViewById<View>(R.id.settingsButton).performClick()
        return AppLauncher.next().also { assertEquals(CellarSettings::class.java, it.javaClass) }
    }
}
