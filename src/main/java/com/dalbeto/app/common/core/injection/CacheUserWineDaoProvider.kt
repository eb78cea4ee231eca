package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.DBUserBottleQueries
import com.dalbeto.app.common.DBUserWineQueries
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.local.LocalCacheUserWineDao
import com.dalbeto.app.common.domain.dao.CacheUserWineDao

/**
 * Provider for an object of type [CacheUserWineDao]
 */
internal class CacheUserWineDaoProvider(
    private val module: PmwModule,
) : () -> CacheUserWineDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): CacheUserWineDao = LocalCacheUserWineDao(
      (module.findFirst(DBUserWineQueries::class)
          ?: throw Exception("Binding does not exists for type : ${DBUserWineQueries::class}")) as DBUserWineQueries,
      (module.findFirst(DBUserBottleQueries::class)
          ?: throw Exception("Binding does not exists for type : ${DBUserBottleQueries::class}")) as DBUserBottleQueries,
      (module.findFirst(DBCountryQueries::class)
          ?: throw Exception("Binding does not exists for type : ${DBCountryQueries::class}")) as DBCountryQueries,
      (module.findFirst(DBRegionQueries::class)
          ?: throw Exception("Binding does not exists for type : ${DBRegionQueries::class}")) as DBRegionQueries,
      (module.findFirst(DBAreaQueries::class)
          ?: throw Exception("Binding does not exists for type : ${DBAreaQueries::class}")) as DBAreaQueries,
      (module.findFirst(DBDesignationQueries::class)
          ?: throw Exception("Binding does not exists for type : ${DBDesignationQueries::class}")) as DBDesignationQueries,
  )
}
