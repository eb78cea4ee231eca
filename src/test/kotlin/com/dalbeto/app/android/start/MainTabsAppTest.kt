/*
 * Checks the main screen's bottom tabs and when the rating prompt appears. The local open selects
 * a tab through AppLauncher.tab and asserts the bar's selected id. The local prompts counts the
 * showing dialogs whose text holds the evaluation title. The counts start at six bottles added and
 * one drunk, so no prompt shows. A second drink makes Explore show exactly one prompt, and after
 * "not now" Explore shows none.
 */
package com.dalbeto.app.android.start

import android.view.View
import com.dalbeto.app.android.R
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.backend.newId
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The main screen's tabs, each showing its screen; the rate-the-app prompt on the Explore tab
 * once six bottles were added and two drunk, and not again after "not now".
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsAppTest : AppHost() {

    @Test
    fun eachTabShowsItsScreenAndTheRatingPromptComesOnceTheCountsAreMet() {
        AppLauncher.signUp("rose@example.com", "Rose")
        val cellar = AppLauncher.createCellar("Cave")
        AppLauncher.addBottle(cellar.id, Wine(newId(), FirebaseAuth.getInstance().currentUser!!.uid, domain = "Domaine A"))
        // The counts of earlier use: six bottles added, one drunk.
        val evaluation = PmwKoin.get<EvaluationService>()
        repeat(6) { evaluation.increaseAddBottleTaskCount() }
        evaluation.incrementBottlesDrunkTaskCount()

        val main = AppLauncher.launch()
        val tabs = main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        fun open(tab: Int): View = AppLauncher.tab(main, tab).also { assertEquals(tab, tabs.selectedItemId) }
        // Only showing dialogs count, so a dismissed prompt drops out, and matching by title
        // ignores any other dialog.
        fun prompts() = ShadowDialog.getShownDialogs().count {
            it.isShowing && main.getString(R.string.evaluation_title) in AppLauncher.texts(it.window!!.decorView)
        }
        assertTrue("Cave" in AppLauncher.texts(main))
        assertEquals(0, prompts())
        val wines = open(R.id.wines)
        AppLauncher.until { "Domaine A" in AppLauncher.texts(wines) }

        // This second drink meets the two-drunk count, with the six adds already set.
        evaluation.incrementBottlesDrunkTaskCount()
        assertTrue("Cave" in AppLauncher.texts(open(R.id.explore)))
        // Exactly one: a second prompt stacked on the first would count as two.
        assertEquals(1, prompts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.notNowButton).performClick()

        assertTrue(open(R.id.alerts).findViewById<View>(R.id.noAlertsText).isShown)
        val account = open(R.id.account)
        AppLauncher.until { "rose@example.com" in AppLauncher.texts(account) }
        assertTrue("Cave" in AppLauncher.texts(open(R.id.explore)))
        // The counts are unchanged, so only the "not now" answer keeps the prompt away.
        assertEquals(0, prompts())
    }
}
