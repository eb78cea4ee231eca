/*
 * Loads the shelf layout of one cellar and the user's bottles with their wines in it, then passes
 * both to the view with a caller-supplied bottles list. getActiveCellarData runs the two service
 * calls through background inside a launched coroutine. It wraps the work in a loading indicator
 * keyed by CELLAR_DATA. On any exception it hides the indicator and reports the failure through
 * showError to the view's loadCellarDataFailed.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class ShowBottlesInCellarPresenter: BasePresenter<ShowBottlesInCellarPresenter.View>() {

    /**
     * The only key this presenter passes to showLoading, so the view can match the start and end
     * of the cellar load.
     */
    enum class LoadingKey { CELLAR_DATA }

    // Services are resolved lazily from the injection container on first use
    private val shelfService: ShelfService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ShelfService::class)
            ?: throw Exception("Binding does not exists for type : " + ShelfService::class)
    }
    private val userWineService: UserWineService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(UserWineService::class)
            ?: throw Exception("Binding does not exists for type : " + UserWineService::class)
    }

    fun getActiveCellarData(cellarId: String, bottles: List<String>) {
        launch {
            view?.showLoading(true, LoadingKey.CELLAR_DATA)
            try {
                // The result is destructured in lambda order: the first lambda's value becomes
                // bottlesAndWine and the second's becomes structure.
                val (bottlesAndWine, structure) = background({
                    userWineService.getUserBottlesWithWineInCellar(cellarId)
                }, {
                    shelfService.getCellarShelvesAndPositions(cellarId)
                })

                // bottles is passed through unchanged; this presenter never reads or filters it.
                view?.cellarDataLoaded(structure, bottlesAndWine, bottles)
                // The indicator is hidden only after the view has the data; if cellarDataLoaded
                // throws, the catch still hides it and reports a failure.
                view?.showLoading(false, LoadingKey.CELLAR_DATA)
            } catch (e: Exception) {
                // Hiding the indicator first keeps it from staying visible after a failed load.
                view?.showLoading(false, LoadingKey.CELLAR_DATA)
                showError(e) { it.loadCellarDataFailed() }
            }
        }
    }

    interface View: BaseView {
        fun cellarDataLoaded(structure: List<ShelfStructure>, bottlesAndWine: List<UserBottleAndWine>, bottles: List<String>)
        fun loadCellarDataFailed()
    }
}
