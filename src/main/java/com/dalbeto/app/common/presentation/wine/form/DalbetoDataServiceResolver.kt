/*
 * Acts as a no-argument function that returns the DalbetoDataService, so callers can hold it as a
 * provider and call it like a lambda.
 */
package com.dalbeto.app.common.presentation.wine.form

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.DalbetoDataService

// Looks up the DalbetoDataService binding in the Koin container
object DalbetoDataServiceResolver : () -> DalbetoDataService {
    override fun invoke(): DalbetoDataService {
        // The cast to PmwModule fails with ClassCastException for any other container type, and a
        // missing binding raises a plain Exception.
        val service = (PmwKoin.getKoin() as PmwModule).findFirst(DalbetoDataService::class)
            ?: throw Exception("Binding does not exists for type : " + DalbetoDataService::class)
        return service as DalbetoDataService
    }
}
