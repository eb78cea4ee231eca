/*
 * Resolves EditMyProfilePresenter from the Koin container on each invocation.
 */
package com.dalbeto.app.android.ui.account.edit

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule

object EditMyProfilePresenterProvider : Function0<Any> {
  /**
   * Takes the first PmwModule binding found; none found throws an Exception.
   */
  override fun invoke(): Any =
    (PmwKoin.getKoin() as PmwModule).findFirst(EditMyProfilePresenter::class)
      ?: throw Exception("Binding does not exists for type : " + EditMyProfilePresenter::class)
}
