/*
 * Loads the user's cellars and events in the background, passes both to the view, then narrows the
 * event list by text and by cellar. After loading, one lowercased search string is built per event
 * from names, identifiers, translated labels and the formatted date. filter, setCellarFilter and
 * readEvents all work from those prebuilt strings. The last text and cellar ids are kept, so
 * changing either reapplies both. Before loadData succeeds, filtering reports no events.
 */
package com.dalbeto.app.common.presentation.alerts

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.DalbetoEventInfo
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.domain.models.WineRobe
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.EventService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class AlertsPresenter : BasePresenter<AlertsPresenter.View>() {

    interface View : BaseView {
        fun eventsLoaded(events: List<DalbetoEventInfo>)
        fun loadEventsFailed()
        fun cellarsLoaded(cellars: List<Cellar>)
        fun getTranslationsForKeys(keys: List<String>) : Map<String, String>
    }

    companion object {
        private const val formatDateStr = "common_date_format"
    }

    /**
     * Looked up from the container on first access, without synchronization, and throws if no
     * binding is registered.
     */
    private val eventService: EventService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(EventService::class)
            ?: throw Exception("Binding does not exists for type : ${EventService::class}")
    }
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")
    }
    private var events = listOf<DalbetoEventInfo>()
    /**
     * An empty list means no cellar restriction.
     */
    private var onlyCellarIds = listOf<String>()
    private var filterString: String? = null
    private var keysToString = mapOf<String, String>()

    // An event with the lowercased text that filter words are matched against
    private data class SearchableEvent(
        val event: DalbetoEventInfo,
        val searchable: String
    )
    private var optimizedEvents = listOf<SearchableEvent>()

    fun loadData() {
        launch {
            view?.showLoading(true)
            try {
                // Both service calls go through background; the pair holds the cellars first and
                // the events second.
                val res = background(
                    { cellarService.getUserCellars() },
                    { eventService.getUserEvents(true) }
                )
                events = res.second
                // Built before the view is notified, so any filter call that follows already
                // searches the new events.
                buildSearchOptimization()
                view?.showLoading(false)
                view?.cellarsLoaded(res.first)
                view?.eventsLoaded(res.second)
            } catch (ex: Exception) {
                view?.showLoading(false)
                showError(ex) { it.loadEventsFailed() }
            }
        }
    }

    private fun buildSearchOptimization() {
        val keys = mutableListOf<String>()
        keys.addAll(DalbetoEventType.values().map { it.key })
        keys.addAll(WineRobe.values().map { it.id })
        keys.add(formatDateStr)
        // Translations come from the view; with no view attached the map is empty, so type, robe
        // and date labels are left out of the search text.
        keysToString = view?.getTranslationsForKeys(keys) ?: mapOf()

        // For a cellar named "Cave A" and wine year 2015, with other fields null and no
        // translations, the search string becomes "cave a 2015".
        optimizedEvents = events.map {
            SearchableEvent(it, listOf(
                it.cellar?.name,
                it.designation?.name,
                it.wine?.domain,
                it.wine?.designationId,
                it.wine?.regionId,
                it.wine?.countryId,
                it.wine?.name,
                keysToString[formatDateStr]?.let { format -> it.event.createdAt2.format(format)  },
                keysToString[it.wine?.robe?.id],
                it.wine?.year,
                keysToString[it.event.type.key]
            ).filterNotNull().joinToString(" ").lowercase())
        }
    }

    fun filter(value: String?) {
        filterString = value?.trim()
        // Empty words are dropped, so a blank filter leaves no words and keeps all events. A match
        // needs only one word: "red 2015" keeps events containing
        // either word.
        val filterStrings = (value ?: "").split(" ").filter { it.isNotEmpty() }.map { it.lowercase() }
        // An event passes when its cellar is allowed and any word is a substring of its search
        // string; the words "red" and "2015" keep the "cave a 2015" event.
        val filteredEvents = optimizedEvents.filter {
            (onlyCellarIds.isEmpty() || onlyCellarIds.contains(it.event.event.cellarId))
                    && (filterStrings.isEmpty() || filterStrings.firstOrNull { filter ->
                it.searchable.contains(filter)
            } != null)
        }.map { it.event }
        view?.eventsLoaded(filteredEvents)
    }

    fun setCellarFilter(cellarIds: List<String>) {
        onlyCellarIds = cellarIds
        // Reapplies the stored text so the text and cellar filters stay combined.
        filter(filterString)
    }

    fun readEvents(eventsId: List<String>) {
        launch {
            view?.showLoading(true)
            try {
                // The result is always true once readEvents returns; a failure goes to the catch
                // instead.
                val res = background { eventService.readEvents(eventsId); true }
                if (res) {
                    view?.showLoading(false)
                    // Read events are dropped from the search list here, without a reload, and the
                    // current filters are then reapplied.
                    optimizedEvents = optimizedEvents.filter { !eventsId.contains(it.event.event.id) }
                    filter(filterString)
                }
            } catch (ex: Exception) {
                view?.showLoading(false)
                showError(ex)
            }
        }
    }
}
