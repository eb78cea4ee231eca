package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.ShelfService

internal object ShelfServiceLookup : () -> ShelfService {
                    override fun invoke(): ShelfService {
                // Resolved on every call. Throws ClassCastException if PmwKoin.getKoin() isn't a
                // PmwModule, Exception if unbound.
                return (PmwKoin.getKoin() as PmwModule).findFirst(ShelfService::class)?: throw Exception("Binding does not exists for type : ${ShelfService::class}")
            }
        }
