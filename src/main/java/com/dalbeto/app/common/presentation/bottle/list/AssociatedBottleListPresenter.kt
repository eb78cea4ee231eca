/*
 * Loads the user's cellar structures, matches each bottle of the given wine to its shelf and
 * position, and groups the result per cellar for the view. getAssociatedBottles drives the flow:
 * it shows the loading state, runs both steps through background, then either hands the list to
 * bottlesLoaded or, on any exception, hides loading and passes the error to showError with
 * loadBottlesFailed as the view callback. The cellar service is looked up once from the Koin
 * container, on first use.
 */
package com.dalbeto.app.common.presentation.bottle.list

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

open class AssociatedBottleListPresenter : BasePresenter<AssociatedBottleListPresenter.View>() {

    /**
     * Resolved lazily without synchronization, so the first access should come from one thread; if
     * no CellarService binding exists, that first access throws.
     */
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : " + CellarService::class)
    }

    fun getAssociatedBottles(userWine: UserWine) {
        launch {
            view?.showLoading(true)
            try {
                val list = background { cellarService.getUserCellarStructures() }
                val bottles = background { buildBottleDetailsList(userWine, list) }
                view?.bottlesLoaded(userWine, bottles)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.loadBottlesFailed() }
            }
        }
    }

    private suspend fun buildBottleDetailsList(userWine: UserWine, list: List<CellarStructure>): List<CellarBottles> {
        // Indexes every position of every cellar by id, so each bottle needs only one map lookup;
        // if two positions share an id, the later one wins.
        val positionMap = mutableMapOf<String, Pair<Shelf, Position>>().apply {
                list.forEach { cellarStructure ->
                    cellarStructure.shelves.forEach { shelfStructure ->
                        shelfStructure.positions.forEach { position ->
                            this[position.id] = Pair(shelfStructure.shelf, position)
                        }
                    }
                }
            }
        // Bottles placed at a position that is not part of any known cellar are left out
        val detailsList = userWine.bottles.mapNotNull {
                val positionId = it.positionId
                if (positionId != null) {
                    positionMap[positionId]?.let { (shelf, position) ->
                        BottleDetails(it, shelf, position)
                    }
                } else {
                    // A bottle with no position is still kept, with null shelf and position, and
                    // is grouped by its cellarId below.
                    BottleDetails(it)
                }
            }
        // Yields one entry per cellar in service order, even with no matching bottles; a bottle
        // whose cellarId matches no cellar appears nowhere.
        return list.map { cellarStructure ->
            CellarBottles(
                cellarStructure.cellar,
                cellarStructure.shelves,
                detailsList.filter { it.bottle.cellarId == cellarStructure.cellar.id }
            )
        }
    }

    interface View : BaseView {
        fun bottlesLoaded(userWine: UserWine, data: List<CellarBottles>)
        fun loadBottlesFailed()
    }
}
