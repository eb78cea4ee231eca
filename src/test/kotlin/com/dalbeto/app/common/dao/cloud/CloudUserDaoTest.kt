/*
 * Tests CloudUserDao on Firebase accounts from TestBackend. Signup creates the profile for the
 * token's uid. A new profile starts with outdated terms until updateUser records the latest terms
 * id. Once the account is deleted, reading the profile fails with the server's 404 error.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.operations.SignupUser
import com.dalbeto.app.common.domain.models.operations.UpdateUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudUserDaoTest {

    @Test
    fun signupGivesTheTokensAccountAProfileThatUpdatesAndTermsAcceptance() = runBlocking {
        val account = TestBackend.newAccount()
        val users = CloudUserDao(account.api)

        // newAccount has no profile yet, so this signup creates it; the email comes back from the
        // account, since SignupUser carries none.
        val me = users.signup(SignupUser("Ann", "Martin", "fr", "fr", "Europe/Paris", department = "fr-33"))
        assertEquals(account.uid, users.getMe().id)
        assertEquals(account.email, me.email)
        assertTrue(users.checkTermsOfUseVersionOutdated().isOutdated)

        val latest = users.getLatestTermsOfUse().id
        val updated = users.updateUser(UpdateUser("Anne", "Martin", "fr", "fr", "Europe/Paris", termsOfUseVersion = latest))
        assertEquals("Anne Martin", updated.fullName)
        assertFalse(users.checkTermsOfUseVersionOutdated().isOutdated)
        // The FCM token is stored against the signed-in account's uid.
        assertEquals(account.uid, users.addFCMToken("device-token").userId)
    }

    @Test
    fun aMissingProfileReachesTheCallerAsApiErrorException() = runBlocking<Unit> {
        val users = CloudUserDao(TestBackend.newUser().api)
        users.deleteMyAccount()

        val error = assertThrows(ApiErrorException::class.java) { runBlocking { users.getMe() } }
        assertEquals("error.user.not.found", error.code)
        assertEquals(404, error.httpErrorCode)
    }
}
