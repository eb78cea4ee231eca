/*
 * Returns the BottleService binding on each call by taking the first match from the container,
 * which is cast to PmwModule.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.BottleService

object BottleServiceLookup : () -> BottleService {
    /**
     * If no binding matches, this throws an Exception naming the type.
     */
    override fun invoke(): BottleService = (PmwKoin.getKoin() as PmwModule).findFirst(BottleService::class) ?: throw Exception("Binding does not exists for type : ${BottleService::class}")
}
