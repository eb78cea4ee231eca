/*
 * Gives the app its bottle operations over the network, and keeps no state apart from the API
 * service reference. Reads, removals and moves pass their ids straight to the service and return
 * its answer unchanged. Writes that take a domain command object build a request model from it
 * inside a run block, where the command's properties are in scope. The put-bottle request calls
 * pass around one request id: one call creates the request, and later calls look it up, switch its
 * sommelier status, turn it into bottles, or delete it.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.CreateBottleFromRequestRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateBottleRequest
import com.dalbeto.app.common.dao.cloud.models.request.PutBottleRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateBottleRequest
import com.dalbeto.app.common.domain.dao.BottleDao
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.operations.CreateBottle
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateBottle

import io.ktor.utils.io.core.readBytes

/**
 * BottleDao backed by the remote API; each call forwards to DalbetoApiService, mapping domain
 * operations to request models where needed.
 */
class CloudBottleDao(private val apiService: DalbetoApiService) : BottleDao {

    /**
     * With Stately, any later attempt to freeze this instance under the legacy Kotlin/Native
     * memory model throws.
     */
    init {
        ensureNeverFrozen()
    }

    override suspend fun exportBottlesXLSX(cellarId: String): ByteArray {
        // readRemaining reads the whole response channel until it closes, and readBytes then
        // copies it into one array, so the complete spreadsheet is held in memory.
        return apiService.exportBottlesXLSX(cellarId).readRemaining().readBytes()
    }

    override suspend fun getCellarUserBottles(cellarId: String): List<UserBottle> {
        return apiService.getCellarUserBottles(cellarId)
    }

    override suspend fun getBottle(cellarId: String, bottleId: String): UserBottle {
        return apiService.getBottle(cellarId, bottleId)
    }

    override suspend fun createBottle(cellarId: String, createBottle: CreateBottle): Bottle {
        return apiService.createBottle(
            cellarId,
            createBottle.run {
                // The cellar id travels as a separate argument, so the request carries only these
                // five fields copied from the command.
                CreateBottleRequest(
                    wineId = wineId,
                    size = size,
                    comment = comment,
                    buyingPrice = buyingPrice,
                    realPrice = realPrice
                )
            }
        )
    }


    override suspend fun updateBottle(
        cellarId: String,
        bottleId: String,
        updateBottle: UpdateBottle
    ): UserBottle {
        return apiService.updateBottle(
            cellarId,
            bottleId,
            updateBottle.run {
                // No wine id is copied, so an update sends only the comment, both prices and the
                // size.
                UpdateBottleRequest(
                    comment = comment,
                    buyingPrice = buyingPrice,
                    realPrice = realPrice,
                    size = size
                )
            }
        )
    }

    override suspend fun removeBottle(cellarId: String, bottleId: String): UserBottle {
        return apiService.removeBottle(cellarId, bottleId)
    }

    /**
     * Moves return a Bottle, while the reads, the update and the removal return a UserBottle.
     */
    override suspend fun moveBottleToStorage(cellarId: String, bottleId: String): Bottle {
        return apiService.moveBottleToStorage(cellarId, bottleId)
    }

    override suspend fun moveBottleToPosition(
        cellarId: String,
        bottleId: String,
        positionId: String
    ): Bottle {
        return apiService.moveBottleToPosition(cellarId, bottleId, positionId)
    }

    override suspend fun createPutBottleRequest(createPutBottle: CreatePutBottle): PutBottle {
        return apiService.createBottleRequest(
            createPutBottle.run {
                // Unlike createBottle, the cellar id goes inside this request, together with a
                // quantity and the sommelier flag.
                PutBottleRequest(
                    cellarId = cellarId,
                    wineId = wineId,
                    size = size,
                    quantity = quantity,
                    buyingPrice = buyingPrice,
                    realPrice = realPrice,
                    isSommelier = isSommelier
                )
            }
        )
    }

    override suspend fun getPutBottleRequest(bottleRequestId: String): PutBottle {
        return apiService.getBottleRequest(bottleRequestId)
    }

    override suspend fun createBottleFromPutBottleRequest(
        bottleRequestId: String,
        createBottleFromRequest: CreateBottleFromRequest
    ): List<Bottle> {
        // The request is built by position, so positions must stay first and the storage quantity
        // second to match its constructor.
        return apiService.createBottleFromRequest(
            bottleRequestId,
            createBottleFromRequest.run { CreateBottleFromRequestRequest(positions, storageQuantity) }
        )
    }

    /**
     * Whatever the service returns is discarded.
     */
    override suspend fun deleteCreateBottleRequest(bottleRequestId: String) {
        apiService.deleteCreateBottleRequest(bottleRequestId)
    }

    override suspend fun changePutBottleRequestSommelierStatus(
        bottleRequestId: String,
        activate: Boolean
    ): PutBottle {
        // The flag is passed as given, so the same call either switches the sommelier status on or
        // off.
        return apiService.changeBottleRequestSommelierStatus(bottleRequestId, activate)
    }

}
