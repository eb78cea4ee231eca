/*
 * Builds an EvaluationService from the LocalStorage found in the PmwModule, looking it up each
 * time the factory is invoked.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.core.localstorage.LocalStorage
import com.dalbeto.app.common.domain.services.EvaluationService

internal class EvaluationServiceFactory(private val pmw: PmwModule) : () -> EvaluationService {
  override fun invoke(): EvaluationService {
    // A null lookup result throws a plain Exception naming LocalStorage.
    return EvaluationService(
      localStorage = pmw.findFirst(LocalStorage::class) ?: throw Exception("Binding does not exists for type : ${LocalStorage::class}")
    )
  }
}
