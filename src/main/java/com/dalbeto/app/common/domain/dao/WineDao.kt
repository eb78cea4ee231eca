/*
 * Wine contract built around a create request. createWineRequest opens one for a cellar. Later
 * calls use its createWineRequestId to update it, scan a picture, check scan data or read it, and
 * createWineFromRequest returns a Wine from it. Other calls read or change user wines by wine id.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.operations.UpdateUserWineInfo
import com.dalbeto.app.common.domain.models.operations.UpdateWine

interface WineDao {
    suspend fun getUserWines(): List<UserWine>
    suspend fun updateCreateWineRequest(createWineRequestId: String, updateWine: UpdateWine): CreateWine
    suspend fun updateUserWine(wineId: String, updateWine: UpdateWine): Wine
    suspend fun updateUserWineInfo(wineId: String, updateUserWineInfo: UpdateUserWineInfo): UserWineInfo
    suspend fun createWineRequest(cellarId: String): CreateWine
    suspend fun createWineFromRequest(createWineRequestId: String): Wine
    suspend fun getCreateWineRequest(createWineRequestId: String): CreateWine
    suspend fun checkCreateWineScanData(createWineRequestId: String): CreateWine
    suspend fun getWine(wineId: String): UserWine
    /**
     * The picture is passed as raw bytes with no declared format, and the call returns a
     * CreateWine.
     */
    suspend fun scanWineRequestPicture(createWineRequestId: String, file: ByteArray): CreateWine
    suspend fun deleteCreateWineRequest(createWineRequestId: String)
    suspend fun deleteUserWine(wineId: String)

    //Business data
    suspend fun getUserWineInfo(wineId: String): UserWineInfo
}
