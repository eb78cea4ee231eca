/*
 * Checks CloudEventDao's cellar and user event lists after two bottles are added and one is
 * removed, for a wine whose stock alert is 1. It also checks that marking events read removes them
 * from the unread list but not from the full one.
 */
package com.dalbeto.app.common.dao.cloud

import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.domain.models.operations.CreateBottle
import com.dalbeto.app.common.domain.models.operations.UpdateUserWineInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CloudEventDaoTest {

    @Test
    fun bottleChangesRaiseEventsUpToTheStockAlertAndReadOnesLeaveTheUnreadList() = runBlocking {
        val owner = TestBackend.newUser()
        val cellar = TestBackend.newCellar(owner)
        val wine = TestBackend.newWine(owner, cellar.id)
        val bottles = CloudBottleDao(owner.api)
        val events = CloudEventDao(owner.api)
        // With an alert at 1, two bottles added and one removed bring the stock down to 1, which
        // raises the alert.
        CloudWineDao(owner.api).updateUserWineInfo(wine.id, UpdateUserWineInfo(favorite = false, stockAlert = 1))

        val kept = bottles.createBottle(cellar.id, CreateBottle(wine.id))
        val drunk = bottles.createBottle(cellar.id, CreateBottle(wine.id))
        bottles.removeBottle(cellar.id, drunk.id)

        val types = listOf(DalbetoEventType.WINE_STOCK_ALERT, DalbetoEventType.BOTTLE_DRUNK, DalbetoEventType.BOTTLE_ADDED, DalbetoEventType.BOTTLE_ADDED)
        // Newest first: the alert, the drink, then the two additions.
        assertEquals(types, events.getCellarEvents(cellar.id).map { it.type })
        val unread = events.getUserEvents(onlyUnread = true)
        assertEquals(listOf(kept.id), unread.filter { it.type == DalbetoEventType.BOTTLE_ADDED }.map { it.bottleId }.takeLast(1))
        // Marking two of the four unread events as read leaves two unread, while the full list
        // still holds four.
        events.readEvents(unread.take(2).map { it.id })
        assertEquals(2, events.getUserEvents(onlyUnread = true).size)
        assertEquals(4, events.getUserEvents(onlyUnread = false).size)
    }
}
