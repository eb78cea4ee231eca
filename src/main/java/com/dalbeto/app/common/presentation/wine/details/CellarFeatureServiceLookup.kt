package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.CellarFeatureService

internal object CellarFeatureServiceLookup : () -> CellarFeatureService {
                    override fun invoke(): CellarFeatureService {
                // Resolved on every call, nothing cached. Throws ClassCastException if
                // PmwKoin.getKoin() isn't a PmwModule, Exception if unbound.
                return (PmwKoin.getKoin() as PmwModule).findFirst(CellarFeatureService::class)?: throw Exception("Binding does not exists for type : ${CellarFeatureService::class}")
            }
        }
