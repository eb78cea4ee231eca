/*
 * Declares a flow observing a wine request by id, whose values may be null.
 */
package com.dalbeto.app.android.domain.dao

import com.dalbeto.app.android.domain.models.ObservedCreateWineRequest

import kotlinx.coroutines.flow.Flow

interface WineRequestDao {
    suspend fun observeWineRequest(wineRequestId: String): Flow<ObservedCreateWineRequest?>
}
