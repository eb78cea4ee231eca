/*
 * Runs the case where new terms of use exist at launch. The store starts with terms "1" for Tom,
 * and adding version "2" makes each launch ask again through a dialog. Rejecting finishes the
 * activity and keeps "1"; accepting opens MainActivity and stores "2". The local button reads from
 * the newest AlertDialog, and its !! fails if the id is absent. The Account tab's two links then
 * open screens with the new terms and the legal notices.
 */
package com.dalbeto.app.android.start

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.main.MainActivity
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** New terms of use at launch: refused, then accepted; the terms and legal notice from the Account tab. */
@RunWith(RobolectricTestRunner::class)
class OutdatedTermsAppTest : AppHost() {

    @Test
    fun outdatedTermsAreRefusedThenAcceptedAndTheAccountTabOpensTermsAndLegalNotice() {
        AppLauncher.signUp("tom@example.com", "Tom")
        AppLauncher.createCellar("Home")
        val store = AppLauncher.backend.store
        store.termsOfUse += DalbetoTermsOfUse("2", "Terms of use, version 2.")
        fun button(id: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(id)!!

        val refused = AppLauncher.launch()
        button(R.id.reject).performClick()
        assertTrue(refused.isFinishing)
        // Rejecting leaves the user's stored version as it was.
        assertEquals("1", store.users.values.single().termsOfUseVersion)

        AppLauncher.launch()
        button(R.id.acceptAll).performClick()
        val main = AppLauncher.next()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals("2", store.users.values.single().termsOfUseVersion)

        AppLauncher.tab(main, R.id.account)
        assertTrue("Terms of use, version 2." in AppLauncher.texts(AppLauncher.open(main.findViewById(R.id.cguLink))))
        assertTrue("Legal notices, version 1." in AppLauncher.texts(AppLauncher.open(main.findViewById(R.id.legalLink))))
    }
}
