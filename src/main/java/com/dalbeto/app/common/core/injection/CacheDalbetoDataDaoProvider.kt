package com.dalbeto.app.common.core.injection

import com.russhwolf.settings.Settings
import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.local.LocalCacheDalbetoDataDao
import com.dalbeto.app.common.domain.dao.CacheDalbetoDataDao

/**
 * Provider for an object of type [CacheDalbetoDataDao]
 */
internal class CacheDalbetoDataDaoProvider(
    private val module: PmwModule,
) : () -> CacheDalbetoDataDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): CacheDalbetoDataDao = LocalCacheDalbetoDataDao(
      (module.findFirst(Settings::class)
          ?: throw Exception("Binding does not exists for type : ${Settings::class}")) as Settings,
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
