package com.dalbeto.app.android.domain.dao

import com.dalbeto.app.android.domain.models.ObservedPutBottle

import kotlinx.coroutines.flow.Flow

interface PutBottleDao {
    /**
     * Emits nothing while the put-bottle is absent.
     */
    suspend fun observePutBottle(putBottleId: String): Flow<ObservedPutBottle>
}
