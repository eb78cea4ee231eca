/*
 * Returns the UserWineService binding on each call as the first match from the container, cast to
 * PmwModule.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.services.UserWineService

object UserWineServiceLookup : () -> UserWineService {
    /**
     * If no binding matches, this throws an Exception naming the type.
     */
    override fun invoke(): UserWineService = (PmwKoin.getKoin() as PmwModule).findFirst(UserWineService::class) ?: throw Exception("Binding does not exists for type : ${UserWineService::class}")
}
