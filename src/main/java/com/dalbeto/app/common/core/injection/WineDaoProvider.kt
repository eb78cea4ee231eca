package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudWineDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.WineDao

/**
 * Provider for an object of type [WineDao]
 */
internal class WineDaoProvider(
    private val module: PmwModule,
) : () -> WineDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): WineDao = CloudWineDao(
      (module.findFirst(DalbetoApiService::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")) as DalbetoApiService,
  )
}
