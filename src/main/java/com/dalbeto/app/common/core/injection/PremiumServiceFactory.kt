/*
 * Builds a PremiumService whose only dependency, a PremiumDao, is looked up in the PmwModule each
 * time the factory runs.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.PremiumDao
import com.dalbeto.app.common.domain.services.PremiumService

internal class PremiumServiceFactory(private val pmw: PmwModule) :
  () -> PremiumService {
  override fun invoke(): PremiumService {
    // A null lookup result throws a plain Exception naming PremiumDao instead of passing null on.
    return PremiumService(
      premiumDao =
      pmw.findFirst(PremiumDao::class) ?: throw Exception("Binding does not exists for type : ${PremiumDao::class}")
    )
  }
}
