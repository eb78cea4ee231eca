package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.WineService

internal object WineServiceLookup : () -> WineService {
                    override fun invoke(): WineService {
                // Resolved on every call. Throws ClassCastException if PmwKoin.getKoin() isn't a
                // PmwModule, Exception if unbound.
                return (PmwKoin.getKoin() as PmwModule).findFirst(WineService::class)?: throw Exception("Binding does not exists for type : ${WineService::class}")
            }
        }
