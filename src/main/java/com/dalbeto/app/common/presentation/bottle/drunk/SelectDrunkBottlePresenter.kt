/*
 * Drives a screen for choosing a bottle from a cellar and marking it as drunk. getActiveCellarData
 * fetches the cellar's bottles and shelf positions, merges them per shelf and hands the result to
 * the view, while bottleDrunk removes one bottle and records the drink. Each operation runs inside
 * launch, wraps its work in showLoading under its own LoadingKey and reports failures through
 * showError.
 */
package com.dalbeto.app.common.presentation.bottle.drunk

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.ShelfAndBottles
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class SelectDrunkBottlePresenter : BasePresenter<SelectDrunkBottlePresenter.View>() {

    /**
     * Services are resolved by inject below on first access, so a missing binding throws then
     * rather than at construction; LazyThreadSafetyMode.NONE adds no locking.
     */
    private val shelfService: ShelfService by inject()
    private val userWineService: UserWineService by inject()
    private val bottleService: BottleService by inject()
    private val evaluationService: EvaluationService by inject()

    // Resolves the first binding registered for T in the Koin module on first access
    private inline fun <reified T : Any> inject(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(T::class)
            ?: throw Exception("Binding does not exists for type : " + T::class)
    }

    fun getActiveCellarData(cellarId: String, bottles: List<String>) {
        launch {
            view?.showLoading(true, LoadingKey.CELLAR_DATA)
            try {
                // Both loads go through background, and their results are destructured in order:
                // user bottles first, then shelves.
                val (userBottles, shelves) = background(
                    { userWineService.getUserBottlesWithWineInCellar(cellarId) },
                    { shelfService.getCellarShelvesAndPositions(cellarId) })

                // Each shelf is combined with the full bottle list, giving one entry per shelf in
                // the order the service returned them.
                val structure =
                    shelves.map { it.combineWithBottles(userBottles) }
                // The bottles argument is passed through unchanged; view is nullable, so calls are
                // skipped when no view is attached.
                view?.cellarDataLoaded(structure, bottles)
                view?.showLoading(false, LoadingKey.CELLAR_DATA)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.CELLAR_DATA)
                showError(exception) { it.loadCellarDataFailed() }
            }
        }
    }

    fun bottleDrunk(cellarId: String, bottleId: String) {
        launch {
            view?.showLoading(true, LoadingKey.DRINK_BOTTLE)
            try {
                val bottle = background { bottleService.removeBottle(cellarId, bottleId) }
                // The drink is counted only after removeBottle returns, so a failed removal leaves
                // the count unchanged.
                evaluationService.incrementBottlesDrunkTaskCount()
                view?.showLoading(false, LoadingKey.DRINK_BOTTLE)
                view?.bottleHasBeenDrunk(bottle)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.DRINK_BOTTLE)
                showError(exception) { it.drinkBottleFailed() }
            }
        }
    }

    interface View : BaseView {
        fun loadCellarDataFailed()
        fun cellarDataLoaded(
            structure: List<ShelfAndBottles>,
            bottles: List<String>
        )

        fun bottleHasBeenDrunk(drunkBottle: UserBottle)
        fun drinkBottleFailed()
    }

    /**
     * Separate keys let the view track the indicator for each operation independently.
     */
    enum class LoadingKey {
        CELLAR_DATA, DRINK_BOTTLE
    }
}
