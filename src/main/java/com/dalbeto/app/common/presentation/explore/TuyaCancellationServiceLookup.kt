/*
 * Returns the TuyaCancellationService binding on every call by taking the first container match.
 * The container must be a PmwModule, or the cast throws.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.TuyaCancellationService

object TuyaCancellationServiceLookup : () -> TuyaCancellationService {
    /**
     * A null result turns into an Exception naming the type.
     */
    override fun invoke(): TuyaCancellationService = (PmwKoin.getKoin() as PmwModule).findFirst(TuyaCancellationService::class) ?: throw Exception("Binding does not exists for type : ${TuyaCancellationService::class}")
}
