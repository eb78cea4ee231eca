/*
 * Resolves the HomeExplorerPresenter from the shared PmwKoin container on each call, casting that
 * container to PmwModule.
 */
package com.dalbeto.app.android.ui.home

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.presentation.explore.HomeExplorerPresenter

object ExploreCellarHomeExplorerPresenterInjection : Function0<HomeExplorerPresenter> {
    /**
     * Throws instead of returning null when no binding exists.
     */
    override fun invoke(): HomeExplorerPresenter =
        (PmwKoin.getKoin() as PmwModule).findFirst(HomeExplorerPresenter::class)
            ?: throw Exception("Binding does not exists for type : " + HomeExplorerPresenter::class)
}
