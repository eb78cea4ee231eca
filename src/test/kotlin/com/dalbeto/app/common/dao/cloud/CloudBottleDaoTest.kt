/*
 * Runs CloudBottleDao against TestBackend, with a fresh user, cellar and wine in each test. The
 * first test moves a bottle from storage to a shelf position and checks that a taken position is
 * refused. It then updates and removes a second bottle and reads the cellar's XLSX export. The
 * second test covers put-bottle requests: the proposals made, their removal by sommelier status,
 * and how many bottles may be created from them.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.operations.CreateBottle
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateBottle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

class CloudBottleDaoTest {

    @Test
    fun bottlesArePlacedOnFreePositionsOnlyUpdatedRemovedAndExported() = runBlocking {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val wine = TestBackend.newWine(owner, cellar.id, "Export Me")
        val bottles = CloudBottleDao(owner.api)
        // The first position of the first shelf the new cellar has; both bottles aim at it.
        val position = CloudShelfDao(owner.api).getCellarShelvesAndPositions(cellar.id).first().positions.first()

        val first = bottles.createBottle(cellar.id, CreateBottle(wine.id, buyingPrice = 20))
        // A new bottle starts in storage, before it is given any position.
        assertTrue(first.isInStorage())
        assertEquals(position.id, bottles.moveBottleToPosition(cellar.id, first.id, position.id).positionId)
        val second = bottles.createBottle(cellar.id, CreateBottle(wine.id))
        val taken = assertThrows(ApiErrorException::class.java) {
            // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking.
            runBlocking { bottles.moveBottleToPosition(cellar.id, second.id, position.id) }
        }
        // code is the API's error key, checked here instead of the HTTP status.
        assertEquals("error.position.not.free", taken.code)

        assertEquals("gift", bottles.updateBottle(cellar.id, second.id, UpdateBottle(comment = "gift")).bottle.comment)
        assertEquals(second.id, bottles.removeBottle(cellar.id, second.id).bottle.id)
        assertEquals(listOf(first.id), bottles.getCellarUserBottles(cellar.id).map { it.bottle.id })

        val zip = ZipInputStream(ByteArrayInputStream(bottles.exportBottlesXLSX(cellar.id)))
        // An XLSX file is a zip archive; the first sheet's XML is read as text and searched for
        // the wine's domain and for the buying price 20 as a cell value between tags.
        val sheet = generateSequence { zip.nextEntry }.first { it.name == "xl/worksheets/sheet1.xml" }.let { zip.readBytes().decodeToString() }
        assertTrue(sheet.contains("Export Me") && sheet.contains(">20<"))
    }

    @Test
    fun aPutBottleRequestProposesPositionsAndCreatesNoMoreBottlesThanAsked() = runBlocking<Unit> {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val wine = TestBackend.newWine(owner, cellar.id)
        val bottles = CloudBottleDao(owner.api)

        val request = bottles.createPutBottleRequest(CreatePutBottle(cellar.id, wine.id, 750, quantity = 3, isSommelier = true))
        assertEquals(3, request.proposals.size)
        // Turning sommelier off empties the proposals the request returns.
        assertEquals(0, bottles.changePutBottleRequestSommelierStatus(request.id, false).proposals.size)
        val tooMany = assertThrows(ApiErrorException::class.java) {
            // Three positions plus a count of 1 make 4 bottles for a request of quantity 3, which
            // is answered with HTTP 400.
            runBlocking { bottles.createBottleFromPutBottleRequest(request.id, CreateBottleFromRequest(request.proposals.values.toList(), 1)) }
        }
        assertEquals(400, tooMany.httpErrorCode)

        // One position plus a count of 2 gives three bottles: one at proposal "0" and two with no
        // position, matching the quantity of 3.
        val created = bottles.createBottleFromPutBottleRequest(request.id, CreateBottleFromRequest(listOf(request.proposals.getValue("0")), 2))
        assertEquals(listOf(request.proposals["0"], null, null), created.map { it.positionId })
        // After bottles are created from it, the request reads back as acknowledged.
        assertTrue(bottles.getPutBottleRequest(request.id).ack)
    }
}
