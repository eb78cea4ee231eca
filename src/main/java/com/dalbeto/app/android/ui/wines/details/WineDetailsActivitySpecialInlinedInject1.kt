package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.wine.details.WineDetailsPresenter

object WineDetailsActivitySpecialInlinedInject1 : () -> Any {
    /**
     * Throws if PmwKoin.getKoin() is not a PmwModule or no WineDetailsPresenter is bound.
     */
    override fun invoke(): Any = (PmwKoin.getKoin() as PmwModule).findFirst(WineDetailsPresenter::class) ?: throw Exception("Binding does not exists for type : ${WineDetailsPresenter::class}")
}
