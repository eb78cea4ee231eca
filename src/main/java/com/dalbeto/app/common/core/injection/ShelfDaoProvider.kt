package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudShelfDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.ShelfDao

/**
 * Provider for an object of type [ShelfDao]
 */
internal class ShelfDaoProvider(
    private val module: PmwModule,
) : () -> ShelfDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): ShelfDao = CloudShelfDao(
      (module.findFirst(DalbetoApiService::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")) as DalbetoApiService,
  )
}
