/*
 * Bottle contract in two parts: operations scoped by cellar id and bottle id, and a put-bottle
 * request flow keyed only by a request id. Moves and creation return Bottle, while reads, updates
 * and removal return UserBottle.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.operations.CreateBottle
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateBottle

interface BottleDao {
    suspend fun getBottle(cellarId: String, bottleId: String): UserBottle

    //get all cellar user bottles (stored in storage and in shelf)
    suspend fun getCellarUserBottles(cellarId: String): List<UserBottle>

    //bottle to shelf cell position
    suspend fun moveBottleToPosition(
        cellarId: String,
        bottleId: String,
        positionId: String
    ): Bottle

    //bottle to storage
    suspend fun moveBottleToStorage(
        cellarId: String,
        bottleId: String
    ): Bottle

    //create a new bottle associated with a cellar
    suspend fun createBottle(
        cellarId: String,
        createBottle: CreateBottle
    ): Bottle

    suspend fun updateBottle(
        cellarId: String,
        bottleId: String,
        updateBottle: UpdateBottle
    ): UserBottle

    /**
     * Returns a UserBottle rather than Unit, unlike deleteCreateBottleRequest, which returns
     * nothing.
     */
    suspend fun removeBottle(cellarId: String, bottleId: String): UserBottle
    /**
     * Returns the export as a raw byte array, and the caller decides where to write or send it.
     */
    suspend fun exportBottlesXLSX(cellarId: String): ByteArray
    /**
     * Only the request flow starts without a cellar id: it begins with a CreatePutBottle, and
     * every later call names the request by bottleRequestId alone.
     */
    suspend fun createPutBottleRequest(createPutBottle: CreatePutBottle): PutBottle
    suspend fun changePutBottleRequestSommelierStatus(
        bottleRequestId: String,
        activate: Boolean
    ): PutBottle

    suspend fun getPutBottleRequest(bottleRequestId: String): PutBottle
    /**
     * Returns a list of Bottle, so one request can yield several bottles.
     * deleteCreateBottleRequest takes the same request id and returns nothing.
     */
    suspend fun createBottleFromPutBottleRequest(
        bottleRequestId: String,
        createBottleFromRequest: CreateBottleFromRequest
    ): List<Bottle>

    suspend fun deleteCreateBottleRequest(bottleRequestId: String)
}
