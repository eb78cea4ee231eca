/*
 * Builds a TuyaCancellationService from the LocalStorage found in the PmwModule, looking it up
 * each time the factory is invoked.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.core.localstorage.LocalStorage
import com.dalbeto.app.common.domain.services.TuyaCancellationService

internal class TuyaCancellationServiceFactory(private val pmw: PmwModule) : () -> TuyaCancellationService {
  override fun invoke(): TuyaCancellationService {
    // A null lookup result throws a plain Exception naming LocalStorage instead of handing the
    // service a null storage.
    return TuyaCancellationService(
      localStorage = pmw.findFirst(LocalStorage::class) ?: throw Exception("Binding does not exists for type : ${LocalStorage::class}")
    )
  }
}
