/*
 * Drives a shelf-configuration screen for one cellar. Each public method launches a coroutine,
 * turns on a loading indicator under its own LoadingKey, runs the service call inside background,
 * and then reports either a success callback or a failure callback to the attached View. The
 * loading indicator is turned off on both paths. getCellarStructure records the cellar's minimum
 * shelf count, which removeShelf later puts into its "minimum reached" error. A removal can only
 * report that number correctly after a structure load has succeeded.
 */
package com.dalbeto.app.common.presentation.cellars.configure

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.api.ApiErrorException
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.operations.AddCellarShelf
import com.dalbeto.app.common.domain.models.operations.MoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

class ConfigureShelvesPresenter : BasePresenter<ConfigureShelvesPresenter.View>() {

    // Services are resolved lazily from the module container on first use
    private val shelfService: ShelfService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(ShelfService::class)
            ?: throw Exception("Binding does not exists for type : ${ShelfService::class}")
    }
    /**
     * With LazyThreadSafetyMode.NONE the initialiser is not synchronised, so first access should
     * come from one thread. A missing binding only surfaces as an exception at that first access,
     * inside whichever call reaches it.
     */
    private val cellarService: CellarService by lazy(LazyThreadSafetyMode.NONE) {
        (PmwKoin.getKoin() as PmwModule).findFirst(CellarService::class)
            ?: throw Exception("Binding does not exists for type : ${CellarService::class}")
    }

    /**
     * Stays 0 until getCellarStructure succeeds, and removeShelf's min-reached error is its only
     * reader.
     */
    private var cellarMinShelvesCount: Int = 0

    fun getCellarStructure(cellarId: String) {
        launch {
            view?.showLoading(true, LoadingKey.CELLAR)
            try {
                // The two service calls run one after the other. If the second one fails, the
                // minimum count has already been updated, but cellarStructureLoaded is never
                // called.
                val structure = background {
                    cellarService.getCellarStructure(cellarId, false)
                }
                // For example, a cellar whose minShelves is 2 stores 2 here, and a later rejected
                // removal shows shelfDeletionFailedMinReached(2).
                cellarMinShelvesCount = structure.cellar.minShelves

                val editableReferences = background {
                    shelfService.getCellarShelvesWithEditableLevels(cellarId)
                }
                view?.cellarStructureLoaded(structure, editableReferences)
                view?.showLoading(false, LoadingKey.CELLAR)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.CELLAR)
                exception.showError {
                    it.getCellarStructureFailed()
                }
            }
        }
    }

    fun moveShelf(shelf: Shelf, toPosition: Int, action: MoveShelfBottleAction) {
        // The service call needs a cellar id, so a shelf without one fails at once, before any
        // loading indicator is shown.
        if (shelf.cellarId == null) {
            view?.shelfMoveFailed()
            return
        }
        launch {
            view?.showLoading(true, LoadingKey.SHELF)
            try {
                val cellarStructure = background {
                    shelfService.moveShelf(shelf.cellarId, shelf.id, toPosition, action)
                }
                // Passes the recomputed structure along with the bottles the service reported as
                // deleted and as added to storage by the move.
                view?.shelfMoved(
                    cellarStructure.structure,
                    cellarStructure.deleted,
                    cellarStructure.addedInStorage
                )
                view?.showLoading(false, LoadingKey.SHELF)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.SHELF)
                exception.showError {
                    it.shelfMoveFailed()
                }
            }
        }
    }

    fun addShelf(cellarId: String, shelfId: String, position: Int) {
        launch {
            view?.showLoading(true, LoadingKey.SHELF)
            try {
                val bottleStorage = background {
                    shelfService.addCellarShelf(cellarId, AddCellarShelf(shelfId, position))
                }
                // If the result is not a Shelf, the cast throws. The catch below reports that as
                // shelfCreationFailed, and showLoading(false) still runs.
                view?.shelfAdded(bottleStorage.result as Shelf)
                view?.showLoading(false, LoadingKey.SHELF)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.SHELF)
                exception.showError {
                    it.shelfCreationFailed()
                }
            }
        }
    }

    fun removeShelf(
        cellarId: String,
        shelfId: String,
        bottleAction: RemoveShelfBottleAction
    ) {
        launch {
            view?.showLoading(true, LoadingKey.SHELF)
            try {
                val list = background {
                    shelfService.removeCellarShelf(cellarId, shelfId, bottleAction)
                }
                view?.shelfRemoved(cellarId, list, bottleAction)
                view?.showLoading(false, LoadingKey.SHELF)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.SHELF)
                when {
                    // Only this API error code selects the min-reached message, which uses the
                    // count stored by the last successful structure load. If no load has
                    // succeeded, it passes 0. Every other failure, including other API codes,
                    // falls through to the generic deletion error.
                    exception is ApiErrorException && exception.code == "error.cellar.min.shelves.reached" -> {
                        exception.showError {
                            it.shelfDeletionFailedMinReached(cellarMinShelvesCount)
                        }
                    }
                    else -> {
                        exception.showError {
                            it.shelfDeletionFailed()
                        }
                    }
                }
            }
        }
    }

    fun renameShelf(cellarId: String, shelfId: String, name: String?) {
        launch {
            view?.showLoading(true, LoadingKey.SHELF_RENAME)
            try {
                // Any result from the rename is ignored, so the view must refresh its own state
                // when shelfRenamed arrives. A null name is passed through unchanged.
                background {
                    shelfService.renameShelf(cellarId, shelfId, name)
                }
                view?.shelfRenamed()
                view?.showLoading(false, LoadingKey.SHELF_RENAME)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.SHELF_RENAME)
                exception.showError {
                    it.shelfRenameFailed()
                }
            }
        }
    }

    fun editShelfLevels(
        cellarId: String,
        shelfId: String,
        levelsCount: Int,
        shelfLevelBottlesAction: RemoveShelfLevelBottlesAction
    ) {
        launch {
            view?.showLoading(true, LoadingKey.SHELF_EDIT_LEVELS)
            try {
                // The chosen RemoveShelfLevelBottlesAction travels with the new level count, so
                // the service decides what happens to bottles on levels that are removed. Nothing
                // is returned to the view.
                background {
                    shelfService.editShelfLevels(
                        cellarId,
                        shelfId,
                        levelsCount,
                        shelfLevelBottlesAction
                    )
                }
                view?.shelfLevelsEdited()
                view?.showLoading(false, LoadingKey.SHELF_EDIT_LEVELS)
            } catch (exception: Exception) {
                view?.showLoading(false, LoadingKey.SHELF_EDIT_LEVELS)
                exception.showError {
                    it.shelfLevelsEditionFailed()
                }
            }
        }
    }

    /**
     * Each operation turns its indicator on and off under its own key, so the view can track
     * overlapping operations separately. For example, a rename running during a cellar load does
     * not hide the cellar spinner.
     */
    enum class LoadingKey {
        SHELF,
        CELLAR,
        SHELF_RENAME,
        SHELF_EDIT_LEVELS
    }

    /**
     * Every presenter operation maps to one success callback and one failure callback here. The
     * failure callbacks are reached only through showError blocks.
     */
    interface View : BaseView {
        fun cellarStructureLoaded(structure: CellarStructure, editableReferences: List<String>)
        fun getCellarStructureFailed()
        fun shelfMoved(structure: CellarStructure, bottleDeleted: List<Bottle>, bottleStorage: List<Bottle>)
        fun shelfMoveFailed()
        fun shelfAdded(shelf: Shelf)
        fun shelfCreationFailed()
        fun shelfRemoved(cellarId: String, bottles: List<Bottle>, bottleAction: RemoveShelfBottleAction)
        fun shelfDeletionFailed()
        fun shelfDeletionFailedMinReached(min: Int)
        fun shelfRenamed()
        fun shelfRenameFailed()
        fun shelfLevelsEdited()
        fun shelfLevelsEditionFailed()
    }
}
