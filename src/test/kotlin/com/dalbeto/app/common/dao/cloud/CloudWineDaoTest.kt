/*
 * Follows create-wine requests through a label scan. The first scan of a label finds no match, so
 * the wine is filled in by hand and created. A second request scanning the same bytes then matches
 * that wine. Afterwards the user's info is set on the wine, read back through getUserWines, and
 * the wine is deleted.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.domain.models.operations.UpdateUserWineInfo
import com.dalbeto.app.common.domain.models.operations.UpdateWine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudWineDaoTest {

    @Test
    fun anUnknownLabelLeavesTheDataToFillAndTheSameLabelIsKnownAgainAfterwards() = runBlocking {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val wines = CloudWineDao(owner.api)
        val label = "label photo".toByteArray()

        val first = wines.createWineRequest(cellar.id)
        val scanned = wines.scanWineRequestPicture(first.id, label)
        // A scan here is expected to always return a pictureProcessResult, and the !! makes the
        // test fail at once if it doesn't.
        assertTrue(scanned.pictureProcessResult!!.isFailed)
        wines.updateCreateWineRequest(first.id, UpdateWine(name = "Pauillac Reserve", designation = "pauillac", country = "fr", year = 2010))
        val wine = wines.createWineFromRequest(first.id)
        assertEquals("Pauillac Reserve", wine.name)

        val second = wines.createWineRequest(cellar.id)
        val known = wines.scanWineRequestPicture(second.id, label)
        assertTrue(known.pictureProcessResult!!.hasMatch())
        assertEquals(wine.id to "Pauillac Reserve", known.existingWineId to wines.checkCreateWineScanData(second.id).name)
        // Each scan used one of the account's credits.
        assertEquals(TestBackend.server.store.users.getValue(owner.uid).vivinoScan, com.dalbeto.backend.FREE_SCANS - 2)

        wines.updateUserWineInfo(wine.id, UpdateUserWineInfo(favorite = true, rating = 4, stockAlert = 2))
        val mine = wines.getUserWines().single()
        assertEquals(true to "pauillac", mine.userWineInfo.favorite to mine.designation?.id)
        wines.deleteUserWine(wine.id)
        assertEquals(emptyList<Any>(), wines.getUserWines())
    }
}
