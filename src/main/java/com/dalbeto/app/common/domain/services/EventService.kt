/*
 * Turns stored events into DalbetoEventInfo values and reacts to incoming events. For each event,
 * the service looks up its bottle and wine among the user's bottles in the event's cellar, and
 * failing that among the user's wines. onEventReceived hands the work to a background coroutine
 * and returns at once, resyncing the affected wine through UserWineService. The getters are
 * suspend functions: they first load the cellar structure and bottles through CellarService and
 * UserWineService, then map each EventDao event through buildEvents.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.core.config.Background
import com.dalbeto.app.common.domain.dao.EventDao
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.DalbetoEvent
import com.dalbeto.app.common.domain.models.DalbetoEventInfo
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.domain.models.Wine
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventService constructor(
    private val eventDao: EventDao,
    private val cellarService: CellarService,
    private val userWineService: UserWineService
){
    /**
     * The call returns before the event is handled. The event is dropped if it has no cellarId or
     * its cellar is not an e-cellar. Only BOTTLE_DRUNK and BOTTLE_NOT_SCANNED events that carry a
     * wineId lead to a syncWine call.
     */
    fun onEventReceived(event: DalbetoEvent) {
        Napier.d("EventService::onEventReceived > A notification has arrived !")

        // A new scope is created for each event and is not tied to this service, so nothing here
        // cancels the work.
        CoroutineScope(Background).launch {
            Napier.d("EventService::onEventReceived > Handling notification in background thread...")

            val cellarId = event.cellarId ?: return@launch

            val cellar = cellarService.getCellar(cellarId)
            if (!cellar.isECellar) {
                return@launch
            }

            Napier.d("EventService::onEventReceived > Connected cellar found, type is ${event.type}")

            Napier.d("EventService::onEventReceived > Event data is: $event")

            when (event.type) {
                DalbetoEventType.BOTTLE_DRUNK -> {
                    event.wineId?.let { userWineService.syncWine(it) }
                }
                DalbetoEventType.BOTTLE_NOT_SCANNED -> {
                    event.wineId?.let { userWineService.syncWine(it) }
                }
                else -> Unit
            }
        }
    }

    suspend fun getUserEvents(onlyUnread: Boolean): List<DalbetoEventInfo> {
        val userWines = userWineService.getUserWines()

        // These caches live for one call and are keyed by cellarId, so each cellar's structure and
        // bottles are fetched once. For example, five events from two cellars cause two fetches of
        // each rather than five.
        val cellarStructures: MutableMap<String, CellarStructure> = mutableMapOf()
        val userBottlesWithWine: MutableMap<String, List<UserBottleAndWine>> = mutableMapOf()

        return eventDao.getUserEvents(onlyUnread).map {
            // An event with no cellar gets no structure and no bottles, so buildEvents can only
            // find its wine through userWines, and its bottle stays null.
            if (it.cellarId == null) {
                buildEvents(it, null, null, userWines)
            } else {
                if (!cellarStructures.containsKey(it.cellarId))
                    cellarStructures[it.cellarId] =
                        cellarService.getCellarStructure(it.cellarId, false)

                if (!userBottlesWithWine.containsKey(it.cellarId))
                    userBottlesWithWine[it.cellarId] = userWineService.getUserBottlesWithWineInCellar(it.cellarId)

                buildEvents(it, cellarStructures[it.cellarId], userBottlesWithWine[it.cellarId], userWines)
            }
        }
    }

    suspend fun getCellarEvents(cellarId: String): List<DalbetoEventInfo> {
        val cellarStructure = cellarService.getCellarStructure(cellarId, false)
        val userBottles = userWineService.getUserBottlesWithWineInCellar(cellarId)

        val events = eventDao.getCellarEvents(cellarId)

        return events.map {
            // getUserWines sits inside map, so it runs once per event rather than once per call.
            buildEvents(it, cellarStructure, userBottles, userWineService.getUserWines())
        }
    }

    suspend fun readEvents(eventIds: List<String>) {
        return eventDao.readEvents(eventIds);
    }

    /**
     * The lookup runs in three steps. First, the cellar bottle whose id matches bottleId gives the
     * bottle, wine and designation. If that fails, the cellar bottle whose wine matches wineId
     * gives the wine and designation. If that also fails, userWines gives the wine alone, and the
     * designation stays null.
     */
    private fun buildEvents(
        event: DalbetoEvent,
        cellarStructure: CellarStructure?,
        userBottles: List<UserBottleAndWine>?,
        userWines: List<UserWine>
    ): DalbetoEventInfo {
        var bottle: Bottle? = null
        var wine: Wine? = null
        var wineDesignation: Designation? = null

        val userBottleWine = userBottles?.firstOrNull { it.bottle.id == event.bottleId }

        if (userBottleWine != null) {
            bottle = userBottleWine.bottle
            wine = userBottleWine.wine
            wineDesignation = userBottleWine.designation
        }

        if (wine == null && event.wineId != null) {
            val userBottleWineFromWine = userBottles?.firstOrNull { it.wine.id == event.wineId }
            if (userBottleWineFromWine != null) {
                wine = userBottleWineFromWine.wine
                wineDesignation = userBottleWineFromWine.designation
            }

            // If wine is still not found, search in user wines
            if (wine == null) {
                val userWine = userWines.firstOrNull { it.wine.id == event.wineId }
                if (userWine != null) {
                    wine = userWine.wine
                }
            }
        }

        return DalbetoEventInfo.buildFrom(event, cellarStructure, wine, bottle, wineDesignation)
    }

    init {
        // The Stately check makes any later attempt to freeze this instance fail, because the
        // instance holds services that are used from background coroutines.
        ensureNeverFrozen()
    }
}
