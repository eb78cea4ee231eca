/*
 * Drives a screen that lists the user's cellars, shows the bottles of the active cellar, and runs
 * cellar actions such as switching the active cellar, renaming shelves, leaving maintenance and
 * moving bottles to storage. Each public action starts its own coroutine with launch, runs service
 * work inside background, and then reports to the attached View, which may be null. Every action
 * switches a loading indicator on first and off again on both the success and the failure path.
 * getActiveCellarData stores cellarInfo and the shelf structure, and syncWine reuses both later,
 * so it depends on getActiveCellarData having completed first.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.core.injection.container.PmwKoin
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarFeature
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.UserBottleAndWine
import com.dalbeto.app.common.domain.models.DalbetoEvent
import com.dalbeto.app.common.domain.services.BottleService
import com.dalbeto.app.common.domain.services.CellarFeatureService
import com.dalbeto.app.common.domain.services.CellarService
import com.dalbeto.app.common.domain.services.ShelfService
import com.dalbeto.app.common.domain.services.TuyaCancellationService
import com.dalbeto.app.common.domain.services.UserWineService
import com.dalbeto.app.common.presentation.api.BasePresenter
import com.dalbeto.app.common.presentation.api.BaseView

import io.github.aakira.napier.Napier

class HomeExplorerPresenter : BasePresenter<HomeExplorerPresenter.View>() {

    // Services
    internal val cellarService: CellarService by PmwKoin.inject()
    private val cellarFeatureService: CellarFeatureService by PmwKoin.inject()
    internal val userWineService: UserWineService by PmwKoin.inject()
    internal val shelfService: ShelfService by PmwKoin.inject()
    internal val bottleService: BottleService by PmwKoin.inject()
    private val tuyaCancellationService: TuyaCancellationService by PmwKoin.inject()

    /**
     * Set only by getActiveCellarData; if syncWine runs before that, reading this throws, and
     * syncWine's catch hides the loading indicator without showing an error.
     */
    internal lateinit var cellarInfo: CellarInfo;
    /**
     * Shelf layout from the latest getActiveCellarData, reused by syncWine; empty until that has
     * run.
     */
    private var structure: List<ShelfStructure> = emptyList()

    fun getUserCellars() {
        launch {
            view?.showLoading(true, LoadingKey.CELLARS)
            try {
                // The two lambdas are passed to one background call, and the result is read as a
                // pair: first holds the cellars and second holds the active cellar id.
                val data = background(
                    { fetchUserCellars() },
                    { fetchActiveCellarId() }
                )
                val sortedCellars = data.first.sortedWith(CellarNameComparator())

                view?.cellarsLoaded(sortedCellars, data.second)
                view?.showLoading(false, LoadingKey.CELLARS)
                // Fetch Tuya device in case cellar is connected
                val activeCellar = data.first.find { it.id == data.second}
                if (activeCellar?.isTuyaConnected == true) {
                    // Starts a separate coroutine, so the Tuya lookup finishes after cellarsLoaded
                    // has already reached the view.
                    fetchTuyaDeviceForCellar(data.second)
                } else {
                    // Clears any device left over from a previously active, connected cellar.
                    view?.tuyaDeviceFound(null)
                }
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.CELLARS)
                showError(e, notifyCellarsFailed)
            }
        }
    }

    fun getCellarFeatures(cellar: Cellar): List<CellarFeature> {
        return cellarFeatureService.getCellarFeatures(cellar)
    }

    fun syncWine(event: DalbetoEvent) {
        launch {
            view?.showLoading(true)
            try {
                // When the event has no wineId, nothing is reloaded and only the loading indicator
                // is toggled.
                event.wineId?.let { wineId ->
                    background { syncWine(this, wineId) }
                    // Reloads every bottle after the sync rather than patching the lists already
                    // shown.
                    val bottles: List<UserBottleAndWine> = background { fetchAllBottlesWithWine() }

                    // Get the bottles related to the active cellar
                    val activeCellarBottles = bottles.filter {
                        it.bottle.cellarId == cellarInfo.cellar.id
                    }

                    // Get the bottles that are currently in the storage
                    val inStorageBottles = bottles.filter {
                        it.bottle.cellarId != cellarInfo.cellar.id
                    }

                    view?.activeCellarBottlesLoaded(
                        cellarInfo,
                        activeCellarBottles,
                        inStorageBottles,
                        structure
                    )
                }
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
            }
        }
    }

    fun getActiveCellarData() {
        launch {
            view?.showLoading(true)

            try {
                // Awaited before the next call because both filters below compare against
                // cellarInfo.cellar.id.
                cellarInfo = background { fetchActiveCellarInfo() }
                val bottles = background(
                    { fetchAllBottlesWithWine() },
                    { fetchCellarShelves() }
                )

                // Cached so that syncWine can re-send the same layout without fetching the shelves
                // again.
                structure = bottles.second

                // Get the bottles related to the active cellar
                val activeCellarBottles = bottles.first.filter {
                    it.bottle.cellarId == cellarInfo.cellar.id
                }

                // Get the bottles that are currently in the storage
                val inStorageBottles = bottles.first.filter {
                    it.bottle.cellarId != cellarInfo.cellar.id
                }

                view?.activeCellarBottlesLoaded(
                    cellarInfo,
                    activeCellarBottles,
                    inStorageBottles,
                    structure
                )
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e, notifyBottlesFailed)
            }
        }
    }

    fun selectActiveCellar(cellarId: String) {
        launch {
            view?.showLoading(true)
            try {
                background { setActiveCellar(this, cellarId) }

                // Reports the requested id and sends no refreshed data; the view must reload
                // whatever it needs.
                view?.activeCellarChanged(cellarId)
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e, ChangeActiveCellarFailed)
            }
        }
    }

    /**
     * Fetch Tuya device for the given cellar id
     * @param cellarId
     */
    fun fetchTuyaDeviceForCellar(cellarId: String) {
        launch {
            view?.showLoading(true)

            try {
                // A missing device surfaces as an exception from this call, and the catch below
                // handles it as "no device" rather than as an error.
                val tuyaDevice: TuyaDevice = background { fetchCellarTuyaDevice(cellarId) }

                Napier.d("Tuya device found: id ${tuyaDevice.id}, userid: ${tuyaDevice.tuyaUserId}")
                view?.tuyaDeviceFound(tuyaDevice)
                view?.showLoading(false)
            } catch (e: Exception) {
                Napier.d("No tuya device found for this cellarid")
                Napier.d(e.toString())
                view?.tuyaDeviceFound(null) // to reset any potential previous value
                view?.showLoading(false)
            }
        }
    }

    fun renameShelf(cellarId: String, shelfId: String, name: String?) {
        launch {
            view?.showLoading(true, LoadingKey.SHELF_RENAME)
            try {
                // A null name is passed through to the service unchanged.
                background { shelfService.renameShelf(cellarId, shelfId, name) }
                view?.shelfRenamed()
                view?.showLoading(false, LoadingKey.SHELF_RENAME)

            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.SHELF_RENAME)
                showError(e, ShelfRenameFailed)
            }
        }
    }

    fun leaveMaintenance(clearCellar: Boolean) {
        launch {
            view?.showLoading(true, LoadingKey.MAINTENANCE)

            try {
                // The active cellar id is read first because leaveMaintenanceMode needs it, so
                // these two calls must stay sequential.
                val activeCellarId: String = background { fetchActiveCellarId() }
                background { leaveMaintenanceMode(activeCellarId, clearCellar) }

                // Reuses the active-cellar-changed callback so that the view refreshes the cellar
                // after maintenance ends.
                view?.activeCellarChanged(activeCellarId)
                view?.showLoading(false, LoadingKey.MAINTENANCE)
            } catch (e: Exception) {
                view?.showLoading(false, LoadingKey.MAINTENANCE)
                showError(e, LeaveMaintenanceFailed)
            }
        }
    }

    fun moveBottleInStorage(cellarId: String, bottleId: String) {
        launch {
            view?.showLoading(true)

            try {
                // Calls the three-argument moveBottleInStorage with the scope as its first
                // argument, not this presenter method, so there is no recursion.
                background { moveBottleInStorage(this, cellarId, bottleId) }

                view?.bottleMovedInStorage()
                view?.showLoading(false)
            } catch (e: Exception) {
                view?.showLoading(false)
                showError(e, MoveBottleInStorageFailed)
            }
        }
    }

    /**
     * Removing the unfinished Tuya cellars and then call the getUserCellars
     */
    fun cleanUnfinishedTuyaCellarCreation() {
        launch {
            try {
                // Runs outside background; if it fails, the outer catch reports the error and no
                // cellar is processed.
                val cellars = tuyaCancellationService.getCellarsList()

                if (cellars.isEmpty())
                    Napier.d("No Tuya cellars to remove")
                else
                    Napier.d("Tuya cellars to remove: ${cellars.map { it.cellarId }}")

                // Each cellar is handled on its own, so one failure does not stop the others from
                // being cancelled.
                for (cellar in cellars) {
                    // Continue with the next cellar if this one fails
                    try {
                        background { cancelTuyaCellarCreation(cellar) }
                        // Removing the stored cellars that have been correctly cleaned
                        tuyaCancellationService.removeTuyaCellarFromLocalList(cellar)
                        Napier.d("HomeExplorerPresenter - Removed Tuya cellar ${cellar.cellarId}")

                    } catch (cellarError: Throwable) {
                        Napier.e("HomeExplorerPresenter - Catch throwable for ${cellar.cellarId}: $cellarError")
                    }
                }

            } catch (e: Exception) {
                Napier.e("Failed to remove the unfinished Tuya cellars: $e")
                showError(e, notifyCleanUnfinishedCellarCreationFailed)
            } finally {
                // Runs whether or not the cleanup succeeded, so the cellar list is always
                // refreshed afterwards, in a new coroutine.
                getUserCellars()
            }
        }
    }

    /**
     * Callbacks the presenter invokes on the main flow; the ...Failed methods cover error outcomes
     * for the screen.
     */
    interface View : BaseView {
        fun cellarsLoaded(cellars: List<Cellar>, activeCellarId: String)
        fun activeCellarBottlesLoaded(
            cellarInfo: CellarInfo,
            cellarBottles: List<UserBottleAndWine>,
            otherCellarsBottles: List<UserBottleAndWine>,
            shelfStructures: List<ShelfStructure>
        )

        fun activeCellarChanged(cellarId: String)
        fun tuyaDeviceFound(tuyaDevice: TuyaDevice?)
        fun shelfRenamed()
        fun bottleMovedInStorage()

        // Error management
        fun getCellarsFailed()
        fun changeActiveCellarFailed()
        fun shelfRenameFailed()
        fun leaveMaintenanceFailed()
        fun bottleMoveInStorageFailed()
        fun cleanUnfinishedCellarCreationFailed()
        fun getBottlesFailed()
    }

    /**
     * Separates loading indicators so that overlapping operations, such as loading cellars while
     * renaming a shelf, can each be switched on and off without clearing the other; calls without
     * a key use the showLoading overload that takes no key.
     */
    enum class LoadingKey {
        CELLARS,
        MAINTENANCE,
        SHELF_RENAME,
    }
}
