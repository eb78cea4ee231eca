/*
 * Sends a support mail through CloudContactDao and checks that the server recorded it under the
 * sender's uid, with subject, body and a null third field.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.dao.cloud.models.request.SendMailRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CloudContactDaoTest {

    @Test
    fun aSupportMailIsSentFromTheSignedInUser() = runBlocking {
        val user = TestBackend.newUser()

        CloudContactDao(user.api).send("Help", "My cellar is empty", null)

        // The store is shared with the server, so it is read under its lock; only mails paired
        // with this user's uid are counted.
        val sent = synchronized(TestBackend.server.store) { TestBackend.server.store.mails.filter { it.first == user.uid } }
        assertEquals(listOf(SendMailRequest("Help", "My cellar is empty", null)), sent.map { it.second })
    }
}
