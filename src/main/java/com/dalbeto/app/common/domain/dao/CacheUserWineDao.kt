/*
 * Local store of UserWine records and their bottles. Bottles are read back as UserBottleAndWine
 * values for all cellars, for one cellar, or for one wine in one cellar. Both updateUserWines and
 * replaceUserWines take a full list. Search comes in two forms: a raw string and a
 * SearchBottlesWines filter object.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.operations.SearchBottlesWines

/**
 * Data access to USER [UserWine] model from LOCAL SQL database
 */
interface CacheUserWineDao {

    suspend fun updateUserWines(userWines: List<UserWine>)

    suspend fun getAll(): List<UserWine>

    suspend fun getUserAllBottlesWithWine(): List<UserBottleAndWine>

    suspend fun getBottlesWithWineDataInCellar(cellarId: String): List<UserBottleAndWine>

    suspend fun clearUserWinesAndBottles()

    suspend fun replaceUserWines(userWines: List<UserWine>)

    suspend fun getBottlesForWineCellar(cellarId: String, wineId: String): List<UserBottleAndWine>

    suspend fun searchRaw(raw: String): List<UserWine>

    suspend fun search(filters: SearchBottlesWines): List<UserWine>

    suspend fun removeUserWine(wineId: String)
}
