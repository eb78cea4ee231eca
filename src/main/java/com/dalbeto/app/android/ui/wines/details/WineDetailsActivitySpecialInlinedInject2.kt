package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.android.ui.wines.details.putbottle.PutBottlePresenter
import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule

object WineDetailsActivitySpecialInlinedInject2 : () -> Any {
    /**
     * Throws if PmwKoin.getKoin() is not a PmwModule or no PutBottlePresenter is bound.
     */
    override fun invoke(): Any = (PmwKoin.getKoin() as PmwModule).findFirst(PutBottlePresenter::class) ?: throw Exception("Binding does not exists for type : ${PutBottlePresenter::class}")
}
