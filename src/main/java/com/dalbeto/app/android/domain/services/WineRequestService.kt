/*
 * Passes wine request observation through to WineRequestDao and returns its Flow of nullable
 * ObservedCreateWineRequest values unchanged.
 */
package com.dalbeto.app.android.domain.services

import com.dalbeto.app.android.domain.dao.WineRequestDao
import com.dalbeto.app.android.domain.models.ObservedCreateWineRequest
import kotlinx.coroutines.flow.Flow

class WineRequestService(private val wineRequestDao: WineRequestDao) {

    suspend fun observeWineRequest(wineRequestId: String): Flow<ObservedCreateWineRequest?> =
        wineRequestDao.observeWineRequest(wineRequestId)
}
