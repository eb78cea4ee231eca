/*
 * Adapts the WineDao contract to DalbetoApiService for a user's wines and for wine-creation
 * requests. Lookups and deletes forward the id directly. Updates build request models:
 * UpdateUserWineInfoRequest is filled field by field, and UpdateWineRequest comes from its
 * fromUpdateWine factory. Creation starts with createWineRequest for a cellar, after which the
 * update, scan, check, get and delete calls address the request by createWineRequestId, and
 * createWineFromRequest produces the final Wine. Apart from the service, the class keeps no state.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.UpdateUserWineInfoRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateWineRequest
import com.dalbeto.app.common.domain.dao.WineDao
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.operations.UpdateUserWineInfo
import com.dalbeto.app.common.domain.models.operations.UpdateWine

/**
 * Cloud-backed WineDao with no caching or retry. Every call goes straight to DalbetoApiService,
 * and its exceptions propagate to the caller.
 */
class CloudWineDao(private val apiService: DalbetoApiService) : WineDao {
    init {
        // This is the same Stately guard as in CloudUserDao: any attempt to freeze this instance
        // is made to fail.
        ensureNeverFrozen()
    }

    override suspend fun getWine(wineId: String): UserWine {
        return apiService.getWine(wineId)
    }

    override suspend fun getUserWines(): List<UserWine> {
        return apiService.getUserWines()
    }

    override suspend fun getUserWineInfo(wineId: String): UserWineInfo {
        return apiService.getUserWineInfo(wineId)
    }

    override suspend fun updateUserWineInfo(wineId: String, updateUserWineInfo: UpdateUserWineInfo): UserWineInfo {
        // Copies the four user-specific fields into the request, and passes the wine id as its own
        // argument.
        return apiService.updateUserWineInfo(
            wineId = wineId,
            updateRequest = UpdateUserWineInfoRequest(
                favorite = updateUserWineInfo.favorite,
                comment = updateUserWineInfo.comment,
                rating = updateUserWineInfo.rating,
                stockAlert = updateUserWineInfo.stockAlert
            )
        )
    }

    override suspend fun deleteUserWine(wineId: String) {
        apiService.deleteUserWine(wineId)
    }

    override suspend fun updateUserWine(wineId: String, updateWine: UpdateWine): Wine {
        // Builds the request with UpdateWineRequest.fromUpdateWine, the same conversion
        // updateCreateWineRequest uses, so a change to that factory affects both calls.
        return apiService.updateUserWine(
            wineId = wineId,
            updateRequest = UpdateWineRequest.fromUpdateWine(updateWine)
        )
    }

    override suspend fun createWineRequest(cellarId: String): CreateWine {
        // Opens a creation request for the given cellar. The later request-based methods operate
        // on that request through its id.
        return apiService.createWineRequest(cellarId)
    }

    override suspend fun updateCreateWineRequest(createWineRequestId: String, updateWine: UpdateWine): CreateWine {
        return apiService.updateCreateWineRequest(
            createWineRequestId = createWineRequestId,
            updateRequest = UpdateWineRequest.fromUpdateWine(updateWine)
        )
    }

    override suspend fun deleteCreateWineRequest(createWineRequestId: String) {
        apiService.deleteCreateWineRequest(createWineRequestId)
    }

    override suspend fun checkCreateWineScanData(createWineRequestId: String): CreateWine {
        return apiService.checkCreateWineScanData(createWineRequestId)
    }

    override suspend fun scanWineRequestPicture(createWineRequestId: String, file: ByteArray): CreateWine {
        // Passes the raw image bytes unchanged to apiService.scanPicture, which has a different
        // name from this method, and returns the CreateWine the service reports.
        return apiService.scanPicture(createWineRequestId, file)
    }

    override suspend fun getCreateWineRequest(createWineRequestId: String): CreateWine {
        return apiService.getCreateWineRequest(createWineRequestId)
    }

    override suspend fun createWineFromRequest(createWineRequestId: String): Wine {
        // Turns the creation request into a Wine and returns the service result as is.
        return apiService.createWineFromRequest(createWineRequestId)
    }
}
