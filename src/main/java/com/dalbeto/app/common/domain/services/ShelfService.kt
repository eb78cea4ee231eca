package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.domain.dao.ShelfDao
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.DataBottleInStorage
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndShelf
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.operations.AddCellarShelf
import com.dalbeto.app.common.domain.models.operations.AddShelfPosition
import com.dalbeto.app.common.domain.models.operations.MoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction
import com.dalbeto.app.common.domain.models.operations.ShelfMoved
import com.dalbeto.app.common.domain.models.operations.UpdateShelfPosition

/**
 * Service for managing cellar shelves and related operations.
 */
class ShelfService(
    private val shelfDao: ShelfDao,
    private val userWineService: UserWineService
) {
    /**
     * Freezing this instance throws, which keeps it confined to its creating thread.
     */
    init {
        ensureNeverFrozen()
    }

    /**
     * Get all shelves for a cellar
     * @param cellarId The ID of the cellar
     * @return List of shelves in the cellar
     */
    suspend fun getCellarShelves(cellarId: String): List<Shelf> {
        return shelfDao.getCellarShelves(cellarId)
    }

    /**
     * Get the configurable shelves for a cellar, sorted by shelf position
     * @param cellarId The ID of the cellar
     * @return List of configurable shelves
     */
    suspend fun getCellarConfigurableShelves(cellarId: String): List<ShelfStructure> {
        // Sorting happens here, not in the DAO. sortedBy is stable, so shelves that share a
        // position keep the DAO's order. For example, positions 2, 0, 1 come back as 0, 1, 2.
        return shelfDao.getCellarConfigurableShelves(cellarId)
            .sortedBy { it.shelf.position }
    }

    /**
     * Get the shelves with editable levels
     * @param cellarId The ID of the cellar
     * @return List of shelf IDs with editable levels
     */
    suspend fun getCellarShelvesWithEditableLevels(cellarId: String): List<String> {
        // Only shelf IDs are returned, in the DAO's order, with no sorting applied.
        return shelfDao.getCellarShelvesWithEditableLevels(cellarId)
    }

    /**
     * Get all shelves with their positions for a cellar, sorted by shelf position
     * @param cellarId The ID of the cellar
     * @return List of shelf structures with positions
     */
    suspend fun getCellarShelvesAndPositions(cellarId: String): List<ShelfStructure> {
        // This sorts by shelf position in the same way as getCellarConfigurableShelves, so both
        // lists line up shelf for shelf.
        return shelfDao.getCellarShelvesAndPositions(cellarId)
            .sortedBy { it.shelf.position }
    }

    /**
     * Add a new shelf to a cellar
     * @param cellarId The ID of the cellar
     * @param addCellar The shelf addition parameters
     * @return DataBottleInStorage containing the created shelf
     */
    suspend fun addCellarShelf(
        cellarId: String,
        addCellar: AddCellarShelf
    ): DataBottleInStorage<Shelf> {
        return shelfDao.addCellarShelf(cellarId, addCellar)
    }

    /**
     * Remove a shelf from a cellar
     * @param cellarId The ID of the cellar
     * @param shelfId The ID of the shelf to remove
     * @param bottleAction Action to take with bottles on the shelf
     * @return List of affected bottles
     */
    suspend fun removeCellarShelf(
        cellarId: String,
        shelfId: String,
        bottleAction: RemoveShelfBottleAction
    ): List<Bottle> {
        // Unlike moveShelf and editShelfLevels, no user-wine sync follows this removal.
        return shelfDao.removeCellarShelf(cellarId, shelfId, bottleAction)
    }

    /**
     * Add a new position to a shelf
     * @param cellarId The ID of the cellar
     * @param addShelfPosition The position addition parameters
     * @return The created position
     */
    suspend fun addShelfPosition(
        cellarId: String,
        addShelfPosition: AddShelfPosition
    ): Position {
        return shelfDao.addShelfPosition(cellarId, addShelfPosition)
    }

    /**
     * Remove a position from a shelf
     * @param cellarId The ID of the cellar
     * @param shelfId The ID of the shelf
     * @param positionId The ID of the position to remove
     * @return DataBottleInStorage containing the removed position
     */
    suspend fun removeShelfPosition(
        cellarId: String,
        shelfId: String,
        positionId: String
    ): DataBottleInStorage<Position> {
        return shelfDao.removeShelfPosition(cellarId, shelfId, positionId)
    }

    /**
     * Update a position on a shelf
     * @param cellarId The ID of the cellar
     * @param shelfId The ID of the shelf
     * @param positionId The ID of the position to update
     * @param updateShelfPosition The update parameters
     * @return The updated position
     */
    suspend fun updateShelfPosition(
        cellarId: String,
        shelfId: String,
        positionId: String,
        updateShelfPosition: UpdateShelfPosition
    ): Position {
        return shelfDao.updateShelfPosition(cellarId, shelfId, positionId, updateShelfPosition)
    }

    /**
     * Move a shelf to a new position in the cellar, then sync the user wines
     * @param cellarId The ID of the cellar
     * @param shelfId The ID of the shelf to move
     * @param toPosition The target position
     * @param bottleAction Action to take with affected bottles
     * @return ShelfMoved result
     */
    suspend fun moveShelf(
        cellarId: String,
        shelfId: String,
        toPosition: Int,
        bottleAction: MoveShelfBottleAction
    ): ShelfMoved {
        // The DAO result is kept before syncing. If moveShelf throws, no sync runs.
        val result = shelfDao.moveShelf(cellarId, shelfId, toPosition, bottleAction)
        // The sync runs only after the move has completed. If the sync throws, the move has
        // already been applied but the caller gets no ShelfMoved.
        userWineService.syncUserWines()
        return result
    }

    /**
     * Get position with shelf information
     * @param cellarId The ID of the cellar
     * @param positionId The ID of the position
     * @return PositionAndShelf containing position and shelf details
     */
    suspend fun getPositionWithShelfInfo(
        cellarId: String,
        positionId: String
    ): PositionAndShelf {
        return shelfDao.getPositionWithShelfInfo(cellarId, positionId)
    }

    /**
     * Rename a shelf
     * @param cellarId The ID of the cellar
     * @param shelfId The ID of the shelf to rename
     * @param name The new name for the shelf
     */
    suspend fun renameShelf(
        cellarId: String,
        shelfId: String,
        name: String?
    ) {
        shelfDao.renameShelf(cellarId, shelfId, name)
    }

    /**
     * Edit the number of levels in a shelf, then sync the user wines
     * @param cellarId The ID of the cellar
     * @param shelfId The ID of the shelf
     * @param levelsCount The new number of levels
     * @param shelfLevelBottlesAction Action to take with bottles on removed levels
     */
    suspend fun editShelfLevels(
        cellarId: String,
        shelfId: String,
        levelsCount: Int,
        shelfLevelBottlesAction: RemoveShelfLevelBottlesAction
    ) {
        // This call must finish before the sync so that the sync sees the new level count. If it
        // throws, the sync is skipped.
        shelfDao.editShelfLevels(cellarId, shelfId, levelsCount, shelfLevelBottlesAction)
        // If this throws, the level change stays applied even though the call fails.
        userWineService.syncUserWines()
    }
}
