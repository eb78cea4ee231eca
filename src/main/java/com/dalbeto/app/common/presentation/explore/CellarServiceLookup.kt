/*
 * Returns the CellarService binding on each call by taking the first match that the container,
 * cast to PmwModule, reports.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.CellarService

object CellarServiceLookup : () -> CellarService {
    /**
     * If nothing matches, this throws an Exception naming the type.
     */
    override fun invoke(): CellarService = (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class) ?: throw Exception("Binding does not exists for type : ${CellarService::class}")
}
