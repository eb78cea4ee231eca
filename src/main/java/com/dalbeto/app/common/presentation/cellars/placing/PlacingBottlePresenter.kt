/*
 * Loads a cellar's shelves together with the user's bottles in that cellar, plus the
 * positioning-help flag, and hands them to the attached view. It also saves that help flag. The
 * services are injected lazily through PmwKoin. getActiveCellarData fetches three values through
 * background, pairs each shelf with the bottles, then reports success or failure to the view.
 */
package com.dalbeto.app.common.presentation.cellars.placing

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.domain.services.UserService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class PlacingBottlePresenter : BasePresenter<PlacingBottlePresenter.View>() {

    interface View : BaseView {
        fun cellarDataLoaded(structure: List<ShelfAndBottles>, showHelp: Boolean)
        fun loadCellarDataFailed()
    }

    private val userService: UserService by PmwKoin.inject()
    private val userWineService: UserWineService by PmwKoin.inject()
    private val shelfService: ShelfService by PmwKoin.inject()

    fun getActiveCellarData(cellarId: String) {
        launch {
            view?.showLoading(true)
            try {
                // Destructuring follows lambda order, so the help state, bottles and shelves must
                // stay in this sequence.
                val (showHelp, allBottles, shelves) = background(
                    { userService.getHelpPositioningState() },
                    { userWineService.getUserBottlesWithWineInCellar(cellarId) },
                    { shelfService.getCellarShelvesAndPositions(cellarId) }
                )

                // Each shelf receives the whole bottle list rather than a per-shelf subset.
                view?.cellarDataLoaded(shelves.map { it.combineWithBottles(allBottles) }, showHelp)
                view?.showLoading(false)
            } catch (e: Exception) {
                // Loading is cleared before showError, so the indicator never stays on after a
                // failure.
                view?.showLoading(false)
                showError(e) {
                    it.loadCellarDataFailed()
                }
            }
        }
    }

    fun showHelpAgain(show: Boolean) {
        launch {
            try {
                // A failure here is only reported; no view callback runs and the value is not
                // retried.
                background { userService.setHelpPositioningState(show) }
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

}
