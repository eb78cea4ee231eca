/*
 * Looks up the TuyaService in the shared PmwKoin container on each call; the cast throws if that
 * container is not a PmwModule.
 */
package com.dalbeto.app.android.ui.home

import com.dalbeto.app.android.domain.services.TuyaService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule

object ExploreCellarTuyaServiceInjection : Function0<TuyaService> {
    override fun invoke(): TuyaService =
        (PmwKoin.getKoin() as PmwModule).findFirst(TuyaService::class)
            ?: throw Exception("Binding does not exists for type : " + TuyaService::class)
}
