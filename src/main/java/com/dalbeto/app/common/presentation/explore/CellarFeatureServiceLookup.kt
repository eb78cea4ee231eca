/*
 * Returns the CellarFeatureService binding on every call from the first container match. The cast
 * to PmwModule throws if the container has another type.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.CellarFeatureService

object CellarFeatureServiceLookup : () -> CellarFeatureService {
    /**
     * A null result turns into an Exception naming the type.
     */
    override fun invoke(): CellarFeatureService = (PmwKoin.getKoin() as PmwModule).findFirst(CellarFeatureService::class) ?: throw Exception("Binding does not exists for type : ${CellarFeatureService::class}")
}
