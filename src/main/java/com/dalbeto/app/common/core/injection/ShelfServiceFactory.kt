/*
 * Builds a ShelfService from a ShelfDao and the UserWineService, both looked up in the PmwModule,
 * so the service binding must resolve when this runs.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.ShelfDao
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.domain.services.UserWineService

internal class ShelfServiceFactory(private val pmw: PmwModule) : () -> ShelfService {
  override fun invoke(): ShelfService {
    // Lookups run in order; with both missing, the thrown message names ShelfDao, not
    // UserWineService.
    return ShelfService(
      shelfDao = pmw.findFirst(ShelfDao::class)
        ?: throw Exception("Binding does not exists for type : ${ShelfDao::class}"),
      userWineService =
      pmw.findFirst(UserWineService::class) ?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
    )
  }
}
