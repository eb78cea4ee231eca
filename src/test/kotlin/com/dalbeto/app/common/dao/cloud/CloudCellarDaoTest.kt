/*
 * Tests CloudCellarDao under Robolectric. dao builds each account's instance on SharedPreferences
 * named after the account's uid, which keeps the active-cellar setting of one user apart from
 * another's. The first test creates a cellar from a model whose connectedType is null and checks
 * its shelves and owner. It then changes the temperature mode, filters and maintenance, and sets
 * the active cellar. The second test checks that a member's removal is refused, that an unknown
 * mode is refused, and that leaving or removing empties each user's cellar list.
 */
package com.dalbeto.app.common.dao.cloud

import android.app.Application
import android.content.Context
import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.operations.CreateCellar
import com.dalbeto.app.common.domain.models.operations.UpdateCellarMaintenance
import com.dalbeto.app.common.domain.models.operations.UpdateCellarTemperatureMode
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Under Robolectric because the DAO keeps the active cellar in SharedPreferences. */
@RunWith(RobolectricTestRunner::class)
// A plain application: the app's own starts its container, made once per process, for *AppTest.
@Config(application = Application::class)
class CloudCellarDaoTest {

    /**
     * A new instance is made on every call; only the uid-named preferences file carries state
     * between them.
     */
    private fun dao(account: TestBackend.Account) = CloudCellarDao(
        account.api,
        SharedPreferencesSettings(RuntimeEnvironment.getApplication().getSharedPreferences(account.uid, Context.MODE_PRIVATE)),
    )

    @Test
    fun aCellarMadeFromAModelHasItsShelvesAndFollowsModeFilterAndMaintenanceChanges() = runBlocking {
        val owner = TestBackend.newUser()
        val cellars = dao(owner)
        val model = cellars.getUserCellarReferences().first { it.connectedType == null }

        // The third argument is the buying date, given as an ISO-8601 UTC string.
        val cellar = cellars.createCellar(CreateCellar(model.id, "Cave", "2024-01-01T00:00:00.000Z"))
        assertEquals(listOf(cellar.id), cellars.getUserCellars().map { it.id })
        val structure = cellars.getCellarStructure(cellar.id)
        // A new cellar starts with the model's minimum number of shelves, and its compatible
        // shelves equal the model's when compared as sets.
        assertEquals(model.minShelves, structure.shelves.size)
        assertEquals(model.compatibleShelves.toSet(), structure.compatibleShelves.map { it.shelf.id }.toSet())
        assertEquals(owner.uid, cellars.getCellarInfo(cellar.id).getFirstOwner().userId)

        assertEquals("dual", cellars.updateCellarTemperatureMode(UpdateCellarTemperatureMode(cellar.id, "dual")).temperatureMode)
        // Dual mode gives the cellar two zones.
        assertEquals(2, cellars.getCellar(cellar.id).currentModeZonesCount)
        assertNotNull(cellars.changeFilters(cellar.id).filterChangedAt)
        assertNotNull(cellars.updateCellarMaintenance(UpdateCellarMaintenance(cellar.id, true, false)).maintenance)
        // Maintenance on returns a value; maintenance off clears it to null.
        assertNull(cellars.updateCellarMaintenance(UpdateCellarMaintenance(cellar.id, false, false)).maintenance)

        cellars.setActiveCellar(cellar.id)
        // The id is read back through the uid-named SharedPreferences settings.
        assertEquals(cellar.id, cellars.getActiveCellarId())
    }

    @Test
    fun onlyTheOwnerRemovesACellarAndAnUnknownModeIsRefused() = runBlocking<Unit> {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val member = TestBackend.newUser("Bob")
        // Bob joins with the owner's invitation code and becomes a member.
        CloudInvitationDao(member.api).joinCellarWithCode(CloudInvitationDao(owner.api).createInvitation(cellar.id).code)

        val refused = assertThrows(ApiErrorException::class.java) { runBlocking { dao(member).removeCellar(cellar.id) } }
        // A member's removal of the cellar is refused with 403.
        assertEquals(403, refused.httpErrorCode)
        val badMode = assertThrows(ApiErrorException::class.java) {
            // "triple" is not a mode the server accepts, so the call fails with an error code.
            runBlocking { dao(owner).updateCellarTemperatureMode(UpdateCellarTemperatureMode(cellar.id, "triple")) }
        }
        assertEquals("error.cellar.temperature.mode.invalid", badMode.code)

        // A member leaves the cellar, while only the owner removes it; each user's list is then
        // empty.
        dao(member).leaveCellar(cellar.id)
        assertEquals(emptyList<Any>(), dao(member).getUserCellars())
        dao(owner).removeCellar(cellar.id)
        assertEquals(emptyList<Any>(), dao(owner).getUserCellars())
    }
}
