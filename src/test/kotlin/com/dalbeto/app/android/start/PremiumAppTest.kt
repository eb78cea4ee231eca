/*
 * Reaches PremiumActivity from the Account tab through a confirmation dialog. It checks the three
 * products in their listed order, then buys one. A pending answer must show its dialog while the
 * user's scan count and the credited payments stay as they were.
 */
package com.dalbeto.app.android.start

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.account.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Scans bought from the Account tab, with the store's stand-in, which answers every payment pending. */
@RunWith(RobolectricTestRunner::class)
class PremiumAppTest : AppHost() {

    @Test
    fun theProductsAreListedAndAPurchaseAnsweredPendingShowsThePendingDialogAndCreditsNoScan() {
        AppLauncher.signUp("max@example.com")
        AppLauncher.createCellar("Cave")
        val main = AppLauncher.launch()
        main.findViewById<View>(R.id.account).performClick()
        AppLauncher.settle()
        main.findViewById<View>(R.id.becomePremiumButton).performClick()
        // becomePremiumButton first shows a dialog, and only its positive button leads to
        // PremiumActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()

        val premium = AppLauncher.next()
        assertEquals(PremiumActivity::class.java, premium.javaClass)
        val items = premium.findViewById<RecyclerView>(R.id.items)
        // The products arrive after the screen opens, so the test waits for three rows. Each row's
        // first text is taken as its title.
        AppLauncher.until { items.childCount == 3 }
        assertEquals(
            listOf("Scans 200", "Scans 400", "Scans 1000"),
            (0 until items.childCount).map { AppLauncher.texts(items.getChildAt(it)).first() },
        )
        // Read before the purchase so the count can be compared with the one after it. single()
        // requires the signed-up user to be the only one.
        val scans = AppLauncher.backend.store.users.values.single().vivinoScan

        AppLauncher.tapRow(items, "Scans 400")
        AppLauncher.settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(premium.getString(R.string.buy_premiums_payment_is_pending_title) in AppLauncher.texts(dialog.window!!.decorView))
        assertEquals(scans, AppLauncher.backend.store.users.values.single().vivinoScan)
        assertTrue(AppLauncher.backend.store.creditedPayments.isEmpty())
    }
}
