/*
 * Two users are signed up in turn. The first creates a shared cellar and an invitation. The second
 * joins it with the code and makes her own cellar, and the rest runs as the second user. Her
 * cellar's settings change its temperature mode by a row tap and then by a radio touch. They
 * export its bottles through a faked document picker, then delete it, which brings a new main
 * screen on the shared cellar. That cellar is then left, and backing out of the main screen must
 * leave no activity on top.
 */
package com.dalbeto.app.android.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.cellar.settings.CellarSettings
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.services.InvitationService
import com.google.firebase.auth.FirebaseAuth
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A member's own cellar: its temperature mode changed, its bottles exported, then deleted; then the shared cellar left. */
@RunWith(RobolectricTestRunner::class)
class CellarActionsAppTest : AppHost() {

    @Test
    fun theModeChangesTheBottlesAreExportedTheOwnCellarIsDeletedAndTheSharedOneLeft() {
        AppLauncher.signUp("paul@example.com", "Paul")
        val shared = AppLauncher.createCellar("Shared")
        // The code is made while the first user is signed in. The second sign-up then joins with
        // it.
        val code = AppLauncher.call { PmwKoin.get<InvitationService>().createInvitation(shared.id).code }
        AppLauncher.signUp("zoe@example.com", "Zoé")
        AppLauncher.call { PmwKoin.get<InvitationService>().joinCellarWithCode(code) }
        // The second user's id, used at the end to check that her membership is gone.
        val zoe = FirebaseAuth.getInstance().currentUser!!.uid
        val mine = AppLauncher.createCellar("Mine")
        val store = AppLauncher.backend.store

        var main = AppLauncher.launch()
        val settings = openSettings(main)
        // The mode in use can't be unticked; another one is taken by a touch on its radio.
        val modes = settings.findViewById<RecyclerView>(R.id.modeOfUseButtons)
        // Tapping the single-mode row stores "single", checked right after settling.
        AppLauncher.tapRow(modes, settings.getString(R.string.cellar_usage_mode_mono))
        AppLauncher.settle()
        assertEquals("single", store.cellars.getValue(mine.id).temperatureMode)
        // The multi-mode row is taken by its radio button, not the row. The store is polled until
        // it reads "dual".
        AppLauncher.touch(AppLauncher.row(modes, settings.getString(R.string.cellar_usage_mode_multi)).findViewById(R.id.radioButton))
        AppLauncher.until { store.cellars.getValue(mine.id).temperatureMode == "dual" }

        // The export is written where the document picker answers.
        settings.findViewById<View>(R.id.export_button).performClick()
        // Polled until the export has asked for a document to be created, before that request is
        // answered.
        AppLauncher.until { shadowOf(settings).peekNextStartedActivity()?.action == Intent.ACTION_CREATE_DOCUMENT }
        val file = Uri.parse("content://documents/export.xls")
        // Writes to the picked URI land in this stream through the content resolver shadow.
        val written = ByteArrayOutputStream().also { shadowOf(settings.contentResolver).registerOutputStream(file, it) }
        // Answers the started create-document intent with OK and the URI, as the picker would.
        shadowOf(settings).receiveResult(shadowOf(settings).nextStartedActivity, Activity.RESULT_OK, Intent().setData(file))
        AppLauncher.settle()
        // The file must begin with the two bytes "PK", the zip signature; copyOf pads with zero
        // bytes if fewer were written.
        assertEquals("PK", String(written.toByteArray().copyOf(2)))

        settings.findViewById<View>(R.id.buttonDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        // Deletion lands on a new main screen, which replaces main for the rest of the test.
        main = AppLauncher.next()
        assertTrue(mine.id !in store.cellars)

        // The app starts again on the shared cellar, which is left.
        val left = openSettings(main)
        // The new main screen is now on the shared cellar, so its settings carry that name.
        assertTrue("Settings of Shared" in AppLauncher.texts(left))
        left.findViewById<View>(R.id.buttonLeave).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        // Leaving finishes the settings screen. Only after that is the store checked for the
        // membership.
        AppLauncher.until { left.isFinishing }
        assertTrue(store.members.none { it.cellarId == shared.id && it.userId == zoe })
        // Nothing stays under the main screen the deletion started.
        main.onBackPressed()
        AppLauncher.settle()
        // No activity may remain on top once the main screen is backed out.
        assertNull(AppLauncher.top())
    }

    /** The settings button of the Explore tab. */
    private fun openSettings(main: Activity): Activity {
        main.findViewById<View>(R.id.settingsButton).performClick()
        // Fails unless the screen started next is CellarSettings.
        return AppLauncher.next().also { assertEquals(CellarSettings::class.java, it.javaClass) }
    }
}
