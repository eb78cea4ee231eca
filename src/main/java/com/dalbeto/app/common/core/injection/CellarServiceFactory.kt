/*
 * Builds a CellarService whose only dependency, a CellarDao, is looked up in the PmwModule each
 * time the factory runs.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.CellarDao
import com.dalbeto.app.common.domain.services.CellarService

internal class CellarServiceFactory(private val pmw: PmwModule) :
  () -> CellarService {
  override fun invoke(): CellarService {
    // A null lookup result throws a plain Exception naming CellarDao instead of passing null on.
    return CellarService(
      cellarDao =
      pmw.findFirst(CellarDao::class) ?: throw Exception("Binding does not exists for type : ${CellarDao::class}")
    )
  }
}
