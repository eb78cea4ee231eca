package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.EvaluationService

internal object EvaluationServiceLookup : () -> EvaluationService {
                    override fun invoke(): EvaluationService {
                // Resolved on every call, nothing cached. Throws ClassCastException if
                // PmwKoin.getKoin() isn't a PmwModule, Exception if unbound.
                return (PmwKoin.getKoin() as PmwModule).findFirst(EvaluationService::class)?: throw Exception("Binding does not exists for type : ${EvaluationService::class}")
            }
        }
