/*
 * Presenter for a wine details screen. Each action method shows a loading state on the attached
 * View, does its service work inside background within a launch block, then reports success or
 * failure through the View callbacks. getWineDetails caches the chosen bottle id, its cellar, the
 * cellar features and all bottles for the wine. setStockAlert reuses that cache to redraw without
 * refetching, and bottleDrunk needs the cached cellar. Every callback is called through view?, so
 * results that arrive after the view is detached are dropped.
 */
package com.dalbeto.app.common.presentation.wine.details

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.BottleSize
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.operations.CreateBottleFromRequest
import com.dalbeto.app.common.domain.models.operations.CreatePutBottle
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.domain.models.operations.UpdateUserWineInfo
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.CellarFeatureService
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.EvaluationService
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.domain.services.WineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

/**
 * Open so it can be subclassed; the View type binds the presenter to the callback interface below.
 */
open class WineDetailsPresenter : BasePresenter<WineDetailsPresenter.View>() {

    /**
     * Callbacks the presenter drives. Each action pairs a success method with a failure method,
     * apart from the sommelier status change, which has no success callback.
     */
    interface View: BaseView {
        fun loadWineFailed()
        fun drinkBottleFailed()
        fun bottleHasBeenDrunk(drunkBottle: UserBottle)

        fun readyToSelectCellar(
            cellars: List<Cellar>,
            selectedCellarId: String,
        )

        fun readyToAddBottlesInCellar(
            cellar: Cellar,
            cellarFeatures: List<CellarFeature>,
            putBottle: PutBottle,
        )

        fun wineLoaded(
            cellar: Cellar?,
            cellarFeatures: List<CellarFeature>?,
            userWine: UserWine,
            bottle: Bottle?,
            allBottlesForWine: List<UserBottleAndWine>?,
        )

        fun bottlesCreated(bottles: List<Bottle>)
        fun cellarDataLoaded(
            structure: List<ShelfStructure>,
            bottlesAndWine: List<UserBottleAndWine>,
            bottles: List<String>,
        )

        fun bottlesCreationFailed(bottleRequestId: String)
        fun addBottlesRequestFailed()
        fun stockAlertChanged()
        fun setStockAlertFailed()
        fun shownInCellar(cellarId: String)
        fun showInCellarFailed()
        fun wineDeleted()
        fun wineDeletionFailed()
        fun loadCellarDataFailed()
        fun putBottleDeleted()
        fun deletePutBottleFailed()
    }

    /**
     * Keys passed with showLoading so separate loading indicators can be switched on and off
     * independently of the default one.
     */
    enum class LoadingKey {
        GET_POSITION,
        SHOW_IN_CELLAR,
        DELETE_WINE,
        CELLAR_DATA,
    }

    /**
     * Services come from the PmwKoin property delegate instead of the constructor; the internal
     * ones stay reachable from the same module.
     */
    internal val wineService: WineService by PmwKoin.inject()
    internal val bottleService: BottleService by PmwKoin.inject()
    internal val cellarService: CellarService by PmwKoin.inject()
    private val cellarFeatureService: CellarFeatureService by PmwKoin.inject()
    internal val shelfService: ShelfService by PmwKoin.inject()
    internal val userWineService: UserWineService by PmwKoin.inject()
    internal val evaluationService: EvaluationService by PmwKoin.inject()

    /**
     * Remembered from getWineDetails so setStockAlert picks the same bottle when it redraws the
     * wine.
     */
    private var bottleId: String? = null

    /**
     * Stays null until getWineDetails resolves a bottle; while it is null, bottleDrunk reports
     * drinkBottleFailed.
     */
    private var cellar: Cellar? = null
    var cellarFeatures: List<CellarFeature>? = null
    /**
     * Cached list of every bottle for the wine, passed back to the view on each redraw.
     */
    private var allBottlesForWine: List<UserBottleAndWine>? = null

    fun getWineDetails(
        wineId: String,
        bottleId: String? = null,
    ) {
        // Stored before launching, so the id is kept even if the load below fails.
        this.bottleId = bottleId

        launch {
            view?.showLoading(true)

            try {
                val wine = background { fetchUserWine(wineId) }
                // The bottle may be null. In that case the cached cellar, features and bottle list
                // are not reset and keep their earlier values, which are null on a first load.
                val bottle = wine.getBottle(bottleId)

                if (bottle != null) {
                    // Two fetches for the bottle: its cellar and every bottle of the wine. The
                    // pair is destructured in argument order.
                    val (cellarOfWine, allBottlesForWine) = background(
                        { fetchBottleCellar(bottle) },
                        { fetchBottlesForWine(bottle, wineId) },
                    )

                    cellar = cellarOfWine
                    // Features are derived from the cellar outside background, on the launch
                    // context.
                    cellarFeatures = cellarFeatureService.getCellarFeatures(cellarOfWine)

                    // The qualified this is needed because the local val of the same name shadows
                    // the property.
                    this@WineDetailsPresenter.allBottlesForWine = allBottlesForWine
                }

                // Passes the cached fields rather than locals, so a bottle-less load still sends
                // whatever was cached before.
                view?.wineLoaded(cellar, cellarFeatures, wine, bottle, allBottlesForWine)

                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e, loadWineFailedHandler())
            }
        }
    }

    fun getCellarsForSelection() {
        view?.showLoading(true)

        launch {
            try {
                val (selectedCellarId, cellars) = background(
                    { fetchActiveCellarId() },
                    { fetchUserCellars() },
                )

                // With one cellar or none, the list is sent unchanged.
                if (cellars.size > 1) {
                    // The selected cellar comes first
                    val sortedCellars = cellars.sortedWith { first, second ->
                        when {
                            // The comparator only lifts the selected cellar and ties everything
                            // else. Because sortedWith is stable, [A, B, C] with B selected
                            // becomes [B, A, C].
                            first.id == selectedCellarId -> -1
                            second.id == selectedCellarId -> 1
                            else -> 0
                        }
                    }
                    view?.readyToSelectCellar(sortedCellars, selectedCellarId)
                } else {
                    view?.readyToSelectCellar(cellars, selectedCellarId)
                }

                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }

    fun addBottles(
        cellarId: String,
        wineId: String,
        size: BottleSize,
        quantity: Int,
        buyingPrice: Int?,
        realPrice: Int?,
    ) {
        // The loading state is shown before launch here, unlike getWineDetails, which shows it
        // inside the block.
        view?.showLoading(true)
        launch {
            try {
                // Loads the target cellar and creates a put-bottle request, passing the size as
                // its volume. Both results go to the view so it can place the bottles.
                val (cellarToFill, putBottle) = background(
                    { cellarService.getCellar(cellarId) },
                    {
                        bottleService.createPutBottleRequest(
                            CreatePutBottle(cellarId, wineId, size.volume, quantity, buyingPrice, realPrice, false)
                        )
                    },
                )
                // The features come from the freshly loaded cellar and are not stored in
                // cellarFeatures.
                view?.readyToAddBottlesInCellar(
                    cellarToFill,
                    cellarFeatureService.getCellarFeatures(cellarToFill),
                    putBottle,
                )
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e) { it.addBottlesRequestFailed() }
            }
        }
    }

    fun setStockAlert(wineId: String, wineInfo: UserWineInfo) {
        launch {
            view?.showLoading(true)

            try {
                // The whole info is sent, favorite, comment and rating included, so all four
                // fields must already hold the values to keep.
                val operation = UpdateUserWineInfo(
                    wineInfo.favorite,
                    wineInfo.comment,
                    wineInfo.rating,
                    wineInfo.stockAlert,
                )
                val wine = background { updateUserWine(wineId, operation) }

                view?.stockAlertChanged()
                // Redraws with the updated wine but with the cellar data cached by getWineDetails.
                view?.wineLoaded(cellar, cellarFeatures, wine, wine.getBottle(bottleId), allBottlesForWine)

                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e, setStockAlertFailedHandler())
            }
        }
    }

    fun showBottlesInCellar(cellarId: String, bottles: List<String>) {
        launch {
            view?.showLoading(true, LoadingKey.SHOW_IN_CELLAR)

            try {
                // The block runs even for an empty list, but shownInCellar is only reported when
                // at least one bottle id was given.
                background { ShowBottlesInCellarBlock(this, cellarId, bottles)() }
                if (bottles.isNotEmpty()) view?.shownInCellar(cellarId)

                view?.showLoading(false, LoadingKey.SHOW_IN_CELLAR)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.SHOW_IN_CELLAR)
                showError(e, ShowInCellarFailedAction())
            }
        }
    }

    fun bottleDrunk(bottleId: String) {
        launch {
            view?.showLoading(true)

            try {
                // let yields the Unit of bottleHasBeenDrunk when a cellar is cached and null
                // otherwise, so drinkBottleFailed fires only when no cellar is cached. If the view
                // is detached, both calls are no-ops.
                if (cellar?.let { cellar ->
                    val drunkBottle = background { drunkBottle(cellar, bottleId) }
                    // Counted only after the drink succeeded and before the view is told.
                    evaluationService.incrementBottlesDrunkTaskCount()
                    view?.bottleHasBeenDrunk(drunkBottle)
                } == null) {
                    view?.drinkBottleFailed()
                }
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e, DrinkBottleFailedHandler)
            }
        }
    }

    fun setESommelierStatus(bottleRequestId: String, activate: Boolean) {
        view?.showLoading(true)

        launch {
            try {
                // Success only clears loading; the view gets no other callback.
                background { changeSommelierStatus(bottleRequestId, activate) }
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e)
            }
        }
    }

    /**
     * quantityInStorage defaults to 0 when the caller places every bottle by position.
     */
    fun validatePutBottle(
        bottleRequestId: String,
        positions: List<String>,
        quantityInStorage: Int = 0,
    ) {
        view?.showLoading(true)
        launch {
            try {
                val request = CreateBottleFromRequest(positions, quantityInStorage)
                // The block receives the presenter, the request id and the positions, and returns
                // the created bottles for the view.
                val bottles = background { CreateBottlesFromRequestBlock(this, bottleRequestId, request)() }
                view?.bottlesCreated(bottles)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                // The failure action carries the request id so the view can tell which request
                // failed.
                showError(e, BottlesCreationFailedAction(bottleRequestId))
            }
        }
    }

    fun deletePutBottle(bottleRequestId: String) {
        view?.showLoading(true)

        launch {
            try {
                // On success the view is told before loading is cleared.
                background { deletePutBottleRequest(bottleRequestId) }
                view?.putBottleDeleted()
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e, DeletePutBottleFailedHandler)
            }
        }
    }

    /**
     * The bottles list is not used for loading and is passed through unchanged to
     * cellarDataLoaded.
     */
    fun getActiveCellarData(cellarId: String, bottles: List<String>) {
        launch {
            view?.showLoading(true, LoadingKey.CELLAR_DATA)

            try {
                // The one-argument getActiveCellarData call inside resolves to a different
                // function than this two-argument method. Cellar contents and shelf structure are
                // destructured in argument order.
                val (bottlesAndWine, structure) = background(
                    { getActiveCellarData(cellarId) },
                    { loadCellarShelves(cellarId) },
                )
                view?.cellarDataLoaded(structure, bottlesAndWine, bottles)
                view?.showLoading(false, LoadingKey.CELLAR_DATA)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.CELLAR_DATA)
                showError(e, loadCellarDataFailedHandler())
            }
        }
    }

    fun deleteWine(wineId: String) {
        // Uses its own loading key, so the delete indicator is separate from the default one.
        view?.showLoading(true, LoadingKey.DELETE_WINE)

        launch {
            try {
                background { deleteUserWine(wineId) }
                view?.wineDeleted()
                view?.showLoading(false, LoadingKey.DELETE_WINE)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.DELETE_WINE)
                showError(e, WineDeletionFailedHandler)
            }
        }
    }

    /**
     * Synchronous: no launch, no loading state and no error handling, so anything thrown reaches
     * the caller.
     */
    fun setMoveBottleTipsHasSeen() {
        bottleService.setMoveBottleTipsHasSeen()
    }

    fun moveBottleTipsIsAlreadySeen(): Boolean =
        bottleService.moveBottleTipsIsAlreadySeen()
}
