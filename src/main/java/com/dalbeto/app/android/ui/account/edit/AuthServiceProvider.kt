/*
 * Resolves AuthService from the Koin container on each invocation.
 */
package com.dalbeto.app.android.ui.account.edit

import com.dalbeto.app.android.domain.services.AuthService
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule

object AuthServiceProvider : Function0<Any> {
  /**
   * Returns the first PmwModule match; a missing binding throws rather than returning null.
   */
  override fun invoke(): Any =
    (PmwKoin.getKoin() as PmwModule).findFirst(AuthService::class)
      ?: throw Exception("Binding does not exists for type : " + AuthService::class)
}
