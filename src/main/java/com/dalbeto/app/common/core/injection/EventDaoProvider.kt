package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudEventDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.EventDao

/**
 * Provider for an object of type [EventDao]
 */
internal class EventDaoProvider(
    private val module: PmwModule,
) : () -> EventDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): EventDao = CloudEventDao(
      (module.findFirst(DalbetoApiService::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")) as DalbetoApiService,
  )
}
