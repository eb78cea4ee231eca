package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudInvitationDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.InvitationDao

/**
 * Provider for an object of type [InvitationDao]
 */
internal class InvitationDaoProvider(
    private val module: PmwModule,
) : () -> InvitationDao {
  /**
   * Create the instance with all dependencies injected
   */
  override fun invoke(): InvitationDao = CloudInvitationDao(
      (module.findFirst(DalbetoApiService::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")) as DalbetoApiService,
  )
}
