/*
 * Builds a shared cellar: Zoé signs up only to get a user id, and Paul, signed up last, creates
 * the cellar that Zoé is added to as a member. The owner's share sheet removes her and makes two
 * codes, then deletes one. A third user, Léo, first tries the deleted code and is refused, then
 * joins with the kept code. The test checks the back end's store after each step.
 */
package com.dalbeto.app.android.start

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalbeto.app.android.R
import com.dalbeto.app.android.ui.share.ShareCellarFragment
import com.dalbeto.app.common.domain.models.CellarRole
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.backend.now
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A cellar shared from its settings: a member removed, two codes made and one deleted; then
 * another user joins it from the Account tab, by the deleted code (refused), then by the other.
 */
@RunWith(RobolectricTestRunner::class)
class ShareCellarAppTest : AppHost() {

    @Test
    fun theOwnerRemovesAMemberAndDeletesACodeWhichNoLongerJoinsWhileTheOtherDoes() {
        AppLauncher.signUp("zoe@example.com", "Zoé")
        val zoe = FirebaseAuth.getInstance().currentUser!!.uid
        AppLauncher.signUp("paul@example.com", "Paul")
        val cellar = AppLauncher.createCellar("Cave")
        val store = AppLauncher.backend.store
        // Zoé is put straight into the store as a member, without an invitation, so her row is in
        // the share list from the start.
        store.members += UserHasCellar(zoe, "Zoé Martin", cellar.id, CellarRole.MEMBER, now())

        val settings = AppLauncher.open(AppLauncher.launch().findViewById(R.id.settingsButton)) as AppCompatActivity
        settings.findViewById<View>(R.id.share_button).performClick()
        AppLauncher.settle()
        // single() requires exactly one share sheet in the settings screen.
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<ShareCellarFragment>().single().requireView()
        removeRow(sheet.findViewById(R.id.shareList), "Zoé Martin")
        // noShareText shows once the member list is empty.
        AppLauncher.until { sheet.findViewById<View>(R.id.noShareText).isShown }
        assertTrue(store.members.none { it.userId == zoe })

        val codes = sheet.findViewById<RecyclerView>(R.id.invitationList)
        // Each tap makes one code. Settling between the taps lets the first finish before the
        // second.
        repeat(2) { sheet.findViewById<View>(R.id.shareButton).performClick(); AppLauncher.settle() }
        AppLauncher.until { codes.childCount == 2 }
        // The destructuring needs at least two invitations. Their order in the store decides which
        // code is deleted and which is kept.
        val (deleted, kept) = store.invitations.values.map { it.code }
        removeRow(codes, deleted)
        AppLauncher.until { codes.childCount == 1 }
        assertEquals(listOf(kept), store.invitations.values.map { it.code })

        // Léo gets his own cellar so that launching opens the main screen with its Account tab.
        AppLauncher.signUp("leo@example.com", "Léo")
        AppLauncher.createCellar("Chez Léo")
        val main = AppLauncher.launch()
        AppLauncher.tab(main, R.id.account)
        val join = AppLauncher.open(main.findViewById(R.id.myInvitesLink))
        val code = join.findViewById<TextInputLayout>(R.id.inviteCode).editText!!
        code.setText(deleted)
        join.findViewById<View>(R.id.joinButton).performClick()
        AppLauncher.settle()
        assertTrue(join.getString(R.string.alert_join_cellar_from_code_failed) in AppLauncher.texts(join))
        // Only Paul is still a member after the refused code.
        assertEquals(listOf("paul@example.com"), store.members.filter { it.cellarId == cellar.id }.map { store.users[it.userId]!!.email })

        code.setText(kept)
        join.findViewById<View>(R.id.joinButton).performClick()
        // Joining with the kept code adds Léo to Paul's cellar.
        AppLauncher.until { store.members.any { it.cellarId == cellar.id && it.userName == "Léo Martin" } }
    }

    /** Taps the remove icon of the row of [list] that shows [text], then confirms. */
    private fun removeRow(list: RecyclerView, text: String) {
        // Recomputed on each call because rows are bound as the list fills. The first row whose
        // texts include text is taken.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppLauncher.texts(it) }
        AppLauncher.until { row() != null }
        row()!!.findViewById<View>(R.id.rightIcon).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDalbetoPositiveButton).performClick()
        AppLauncher.settle()
    }
}
