/*
 * Creates a new CellarFeatureService on every call; it needs no container lookups, so a plain
 * object suffices.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.domain.services.CellarFeatureService

internal object CellarFeatureServiceFactory : () -> CellarFeatureService {
  override fun invoke(): CellarFeatureService {
    return CellarFeatureService()
  }
}
