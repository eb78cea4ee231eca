package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudBottleDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.BottleDao

/**
 * Provider for an object of type [BottleDao]
 */
internal class BottleDaoProvider(
    private val module: PmwModule,
) : () -> BottleDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): BottleDao = CloudBottleDao(
      (module.findFirst(DalbetoApiService::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")) as DalbetoApiService,
  )
}
