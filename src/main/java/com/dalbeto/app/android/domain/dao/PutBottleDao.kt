package com.dalbeto.app.android.domain.dao

import com.dalbeto.app.android.domain.models.ObservedPutBottle

import kotlinx.coroutines.flow.Flow

interface PutBottleDao {
    /**
     * The flow may emit null, so collectors must handle an absent value.
     */
    suspend fun observePutBottle(putBottleId: String): Flow<ObservedPutBottle?>
}
