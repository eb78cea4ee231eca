package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.UserWineService

internal object UserWineServiceLookup : () -> UserWineService {
                    override fun invoke(): UserWineService {
                // Resolved on every call. Throws ClassCastException if PmwKoin.getKoin() isn't a
                // PmwModule, Exception if unbound.
                return (PmwKoin.getKoin() as PmwModule).findFirst(UserWineService::class)?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
            }
        }
