package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudUserDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.UserDao

/**
 * Provider for an object of type [UserDao]
 */
internal class UserDaoProvider(
    private val module: PmwModule,
) : () -> UserDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): UserDao = CloudUserDao(
      (module.findFirst(DalbetoApiService::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")) as DalbetoApiService,
  )
}
