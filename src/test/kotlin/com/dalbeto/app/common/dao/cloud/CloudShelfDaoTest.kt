/*
 * Drives CloudShelfDao against the back-end replacement, with a fresh user and a classic-model
 * cellar from TestBackend in each test. Shelves are added, renamed, re-levelled, moved and
 * removed, and each test checks the resulting positions and the bottles the shelves carried. The
 * shelf and bottle DAOs share one account's API client, so a bottle placed through one is seen by
 * the other. Refusals arrive as ApiErrorException with the server's code and HTTP status.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.operations.AddCellarShelf
import com.dalbeto.app.common.domain.models.operations.CreateBottle
import com.dalbeto.app.common.domain.models.operations.MoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class CloudShelfDaoTest {

    @Test
    fun shelvesAreAddedMovedRenamedAndTheirLevelsEditedWithTheirBottles() = runBlocking {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val shelves = CloudShelfDao(owner.api)
        val bottles = CloudBottleDao(owner.api)
        val wine = TestBackend.newWine(owner, cellar.id)

        // A labelview shelf is requested at position 4, and the cellar's two installed shelves
        // already hold 0 and 1, so the positions read 0, 1, 4.
        val added = shelves.addCellarShelf(cellar.id, AddCellarShelf("shelf-labelview", 4)).result
        assertEquals(listOf(0, 1, 4), shelves.getCellarShelves(cellar.id).map { it.position })
        shelves.renameShelf(cellar.id, added.id, "Top")
        assertEquals("Top", shelves.getCellarShelves(cellar.id).first { it.id == added.id }.customName)

        // The classic shelf gets a second level, a bottle goes on it, then the level goes and the
        // bottle with it to storage.
        val classic = shelves.getCellarShelvesAndPositions(cellar.id).first { it.shelf.position == 0 }
        // The filter keeps only the classic shelf's reference, so this proves it is listed exactly
        // once, whatever other references come back.
        assertEquals(listOf(classic.shelf.shelfReferenceId), shelves.getCellarShelvesWithEditableLevels(cellar.id).filter { it == classic.shelf.shelfReferenceId })
        shelves.editShelfLevels(cellar.id, classic.shelf.id, 2, RemoveShelfLevelBottlesAction.NO_CHANGE)
        val twoLevels = shelves.getCellarShelvesAndPositions(cellar.id).first { it.shelf.id == classic.shelf.id }
        assertEquals(2, twoLevels.levelsCount)
        // Positions carry their level in z, and this picks a slot on the second level.
        val upper = twoLevels.positions.first { it.z == 1 }
        val bottle = bottles.createBottle(cellar.id, CreateBottle(wine.id))
        bottles.moveBottleToPosition(cellar.id, bottle.id, upper.id)
        // Going back to one level with NO_CHANGE is refused while a bottle sits on the upper
        // level.
        assertThrows(ApiErrorException::class.java) {
            runBlocking { shelves.editShelfLevels(cellar.id, classic.shelf.id, 1, RemoveShelfLevelBottlesAction.NO_CHANGE) }
        }
        shelves.editShelfLevels(cellar.id, classic.shelf.id, 1, RemoveShelfLevelBottlesAction.STORAGE)
        // STORAGE takes the bottle off the removed level and leaves it with a null positionId
        // instead of deleting it.
        assertNull(bottles.getBottle(cellar.id, bottle.id).bottle.positionId)

        // Moving into a taken slot swaps the two shelves.
        val moved = shelves.moveShelf(cellar.id, added.id, 0, MoveShelfBottleAction.NO_CHANGE).structure.shelves
        assertEquals(listOf(0, 4), listOf(added.id, classic.shelf.id).map { id -> moved.first { it.shelf.id == id }.shelf.position })
    }

    @Test
    fun removingAShelfBelowTheModelsMinimumIsTheApiErrorThePresenterExpects() = runBlocking<Unit> {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val shelves = CloudShelfDao(owner.api)
        val extra = shelves.addCellarShelf(cellar.id, AddCellarShelf("shelf-classic", 2)).result
        val wine = TestBackend.newWine(owner, cellar.id)
        val bottles = CloudBottleDao(owner.api)
        val placed = bottles.createBottle(cellar.id, CreateBottle(wine.id))
        val position = shelves.getCellarShelvesAndPositions(cellar.id).first { it.shelf.id == extra.id }.positions.first()
        bottles.moveBottleToPosition(cellar.id, placed.id, position.id)

        val stored = shelves.removeCellarShelf(cellar.id, extra.id, RemoveShelfBottleAction.STORAGE)
        assertEquals(listOf(placed.id to null), stored.map { it.id to it.positionId })

        // With the extra shelf gone, only the model's installed shelves remain, and removing any
        // of them would go under the minimum.
        val shelfId = shelves.getCellarShelves(cellar.id).first().id
        val error = assertThrows(ApiErrorException::class.java) {
            runBlocking { shelves.removeCellarShelf(cellar.id, shelfId, RemoveShelfBottleAction.DELETE) }
        }
        assertEquals("error.cellar.min.shelves.reached", error.code)
        assertEquals(400, error.httpErrorCode)
    }
}
