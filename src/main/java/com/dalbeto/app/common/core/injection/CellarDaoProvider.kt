package com.dalbeto.app.common.core.injection

import com.russhwolf.settings.Settings
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudCellarDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.CellarDao

/**
 * Provider for an object of type [CellarDao]
 */
internal class CellarDaoProvider(
    private val module: PmwModule,
) : () -> CellarDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): CellarDao = CloudCellarDao(
      (module.findFirst(DalbetoApiService::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")) as DalbetoApiService,
      (module.findFirst(Settings::class)
          ?: throw Exception("Binding does not exists for type : ${Settings::class}")) as Settings,
  )
}
