/*
 * Passes a put-bottle id to PutBottleDao and returns its flow of ObservedPutBottle updates
 * unchanged.
 */
package com.dalbeto.app.android.domain.services

import com.dalbeto.app.android.domain.dao.PutBottleDao
import com.dalbeto.app.android.domain.models.ObservedPutBottle
import kotlinx.coroutines.flow.Flow

class PutBottleService(
    private val putBottleDao: PutBottleDao
) {
    suspend fun observePutBottle(putBottleId: String): Flow<ObservedPutBottle> = putBottleDao.observePutBottle(putBottleId)
}
