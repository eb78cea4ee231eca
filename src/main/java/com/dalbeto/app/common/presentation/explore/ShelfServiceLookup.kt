/*
 * Returns the ShelfService binding on each call as the first match from the container, cast to
 * PmwModule.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.ShelfService

object ShelfServiceLookup : () -> ShelfService {
    /**
     * If nothing matches, this throws an Exception naming the type.
     */
    override fun invoke(): ShelfService = (PmwKoin.getKoin() as PmwModule).findFirst(ShelfService::class) ?: throw Exception("Binding does not exists for type : ${ShelfService::class}")
}
