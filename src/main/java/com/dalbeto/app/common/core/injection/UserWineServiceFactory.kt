/*
 * Builds a UserWineService from a WineDao and a CacheUserWineDao looked up in the PmwModule; the
 * Bottle, Event and Shelf factories look up this service in turn.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.CacheUserWineDao
import com.dalbeto.app.common.domain.dao.WineDao
import com.dalbeto.app.common.domain.services.UserWineService

internal class UserWineServiceFactory(private val pmw: PmwModule) :
  () -> UserWineService {
  override fun invoke(): UserWineService {
    // The CacheUserWineDao goes in as searchUserWineDao; a missing WineDao is reported before a
    // missing cache DAO.
    return UserWineService(
      wineDao =
      pmw.findFirst(WineDao::class) ?: throw Exception("Binding does not exists for type : ${WineDao::class}"),
      searchUserWineDao =
      pmw.findFirst(CacheUserWineDao::class) ?: throw Exception("Binding does not exists for type : ${CacheUserWineDao::class}")
    )
  }
}
