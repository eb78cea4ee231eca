/*
 * Covers both ways into a shared cellar. Bob joins with a code from createInvitation, and Carol
 * accepts an email invitation sent to her address. The owner then removes Bob, who loses access
 * while Carol keeps it.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.CellarRole
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CloudInvitationDaoTest {

    @Test
    fun aJoinCodeAndAnEmailInvitationBothMakeMembersAndTheOwnerCanRemoveThem() = runBlocking<Unit> {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val invitations = CloudInvitationDao(owner.api)
        val bob = TestBackend.newUser("Bob")
        val carol = TestBackend.newUser("Carol")

        val code = invitations.createInvitation(cellar.id).code
        val joined = CloudInvitationDao(bob.api).joinCellarWithCode(code)
        assertEquals(CellarRole.MEMBER to cellar.id, joined.role to joined.cellarId)
        // A second join with the code Bob already used is refused.
        assertThrows(ApiErrorException::class.java) { runBlocking { CloudInvitationDao(bob.api).joinCellarWithCode(code) } }

        val sent = invitations.inviteUser(cellar.id, carol.email)
        val received = CloudInvitationDao(carol.api).getMyInvitations().single()
        assertEquals(sent.id to carol.uid, received.id to received.userId)
        CloudInvitationDao(carol.api).acceptInvitation(received.id)
        // After Carol accepts, her email invitation no longer appears in the cellar's list; only
        // the join code remains.
        assertEquals(listOf(code), invitations.getInvitations(cellar.id).map { it.code })

        invitations.removeUserFromCellar(cellar.id, bob.uid)
        val gone = assertThrows(ApiErrorException::class.java) { runBlocking { CloudInvitationDao(bob.api).getInvitations(cellar.id) } }
        // Once removed, Bob gets 404 for the cellar's invitations, while Carol, still a member,
        // sees one.
        assertEquals(404, gone.httpErrorCode)
        assertEquals(1, CloudInvitationDao(carol.api).getInvitations(cellar.id).size)
    }
}
