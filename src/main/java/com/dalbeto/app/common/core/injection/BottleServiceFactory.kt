/*
 * Builds a BottleService from three collaborators looked up in the PmwModule given to the
 * constructor, as a no-argument function the container can call.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.core.localstorage.LocalStorage
import com.dalbeto.app.common.domain.dao.BottleDao
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.UserWineService

internal class BottleServiceFactory(private val pmw: PmwModule) : () -> BottleService {
  override fun invoke(): BottleService {
    // Lookups run in argument order, so when several bindings are missing the thrown message names
    // UserWineService first, then BottleDao, then LocalStorage.
    return BottleService(
      userWineService = pmw.findFirst(UserWineService::class)
          ?: throw Exception("Binding does not exists for type : ${UserWineService::class}"),
      bottleDao = pmw.findFirst(BottleDao::class)
          ?: throw Exception("Binding does not exists for type : ${BottleDao::class}"),
      localStorage = pmw.findFirst(LocalStorage::class)
          ?: throw Exception("Binding does not exists for type : ${LocalStorage::class}")
    )
  }

}
