package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.CacheDalbetoDataDao
import com.dalbeto.app.common.domain.dao.DalbetoDataDao
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.domain.services.DalbetoDataService

/**
 * Needs DalbetoDataDao, CacheDalbetoDataDao and UserWineService. Lookups run in parameter order,
 * so the first missing binding decides which type the thrown message names.
 */
internal class DalbetoDataServiceFactory(private val pmw: PmwModule) : () -> DalbetoDataService {
  override fun invoke(): DalbetoDataService {
    return DalbetoDataService(
      dalbetoDataDao = pmw.findFirst(DalbetoDataDao::class)
          ?: throw Exception("Binding does not exists for type : ${DalbetoDataDao::class}"),
      cacheDataDao = pmw.findFirst(CacheDalbetoDataDao::class)
          ?: throw Exception("Binding does not exists for type : ${CacheDalbetoDataDao::class}"),
      userWineService = pmw.findFirst(UserWineService::class)
          ?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
    )
  }

}
