/*
 * Implements EventDao by forwarding each call to DalbetoApiService: it fetches a user's events,
 * optionally only unread ones, or a cellar's events, and marks a list of event ids as read.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.ReadEventsRequest
import com.dalbeto.app.common.domain.dao.EventDao
import com.dalbeto.app.common.domain.models.DalbetoEvent

class CloudEventDao(private val apiService: DalbetoApiService) : EventDao {

    /**
     * Marks this instance with Stately so that any later attempt to freeze it throws.
     */
    init {
        ensureNeverFrozen()
    }

    override suspend fun getUserEvents(onlyUnread: Boolean): List<DalbetoEvent> {
        return apiService.getUserEvents(onlyUnread)
    }

    override suspend fun getCellarEvents(cellarId: String): List<DalbetoEvent> {
        return apiService.getCellarEvents(cellarId)
    }
    override suspend fun readEvents(eventsId: List<String>) {
        apiService.readEvents(ReadEventsRequest(eventsId))
    }
}
