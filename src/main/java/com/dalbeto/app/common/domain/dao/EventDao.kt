/*
 * Reads user or cellar events and marks a batch read by id list.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.DalbetoEvent

interface EventDao {
    suspend fun getUserEvents(onlyUnread: Boolean): List<DalbetoEvent>
    suspend fun getCellarEvents(cellarId: String): List<DalbetoEvent>
    suspend fun readEvents(eventsId: List<String>)
}
