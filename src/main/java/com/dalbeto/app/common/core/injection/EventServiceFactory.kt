/*
 * Builds an EventService from an EventDao plus CellarService and UserWineService, all looked up in
 * the PmwModule. The two services come from the container too, so their bindings must resolve when
 * this runs.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.EventDao
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.EventService
import com.dalbeto.app.common.domain.services.UserWineService

internal class EventServiceFactory(private val pmw: PmwModule) : () -> EventService {
  override fun invoke(): EventService {
    // Lookups run in order, so the thrown message names the first missing type: EventDao, then
    // CellarService, then UserWineService.
    return EventService(
      eventDao = pmw.findFirst(EventDao::class)
        ?: throw Exception("Binding does not exists for type : ${EventDao::class}"),
      cellarService =
      pmw.findFirst(CellarService::class) ?: throw Exception("Binding does not exists for type : ${CellarService::class}"),
      userWineService =
      pmw.findFirst(UserWineService::class) ?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
    )
  }
}
