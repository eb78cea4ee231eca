/*
 * Shelf contract for a cellar's shelves, positions and levels, plus shelf references keyed by
 * shelf id alone. Calls that can displace bottles require an action object for moving, removing a
 * shelf or removing level bottles. Several results wrap the changed item in DataBottleInStorage or
 * return a Bottle list.
 */
package com.dalbeto.app.common.domain.dao

import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.DataBottleInStorage
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndShelf
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.operations.AddCellarShelf
import com.dalbeto.app.common.domain.models.operations.AddShelfPosition
import com.dalbeto.app.common.domain.models.operations.AddShelfReference
import com.dalbeto.app.common.domain.models.operations.MoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction
import com.dalbeto.app.common.domain.models.operations.ShelfMoved
import com.dalbeto.app.common.domain.models.operations.UpdateShelfPosition
import com.dalbeto.app.common.domain.models.operations.UpdateShelfReference

interface ShelfDao {
    suspend fun getCellarShelves(cellarId: String): List<Shelf>
    /**
     * Uses the same DataBottleInStorage wrapper that removeShelfPosition uses for Position.
     */
    suspend fun addCellarShelf(cellarId: String, addCellar: AddCellarShelf): DataBottleInStorage<Shelf>
    /**
     * toPosition is a plain Int with no range declared here. bottleAction is required, so a caller
     * must choose one before any move, and the outcome comes back as ShelfMoved.
     */
    suspend fun moveShelf(cellarId: String, shelfId: String, toPosition: Int, bottleAction: MoveShelfBottleAction): ShelfMoved
    suspend fun addShelfPosition(cellarId: String, addShelfPosition: AddShelfPosition): Position
    suspend fun removeCellarShelf(
        cellarId: String,
        shelfId: String,
        bottleAction: RemoveShelfBottleAction
    ): List<Bottle>

    suspend fun getCellarShelvesAndPositions(cellarId: String): List<ShelfStructure>
    suspend fun getPositionWithShelfInfo(cellarId: String, positionId: String): PositionAndShelf
    suspend fun removeShelfPosition(
        cellarId: String,
        shelfId: String,
        positionId: String
    ): DataBottleInStorage<Position>

    /**
     * The type allows a null name, and its meaning is up to the implementation.
     */
    suspend fun renameShelf(cellarId: String, shelfId: String, name: String?)
    suspend fun updateShelfPosition(
        cellarId: String,
        shelfId: String,
        positionId: String,
        updateShelfPosition: UpdateShelfPosition
    ): Position

    /**
     * levelsCount has no declared range, and shelfLevelBottlesAction is required on every call.
     */
    suspend fun editShelfLevels(
        cellarId: String,
        shelfId: String,
        levelsCount: Int,
        shelfLevelBottlesAction: RemoveShelfLevelBottlesAction
    )

    suspend fun getCellarShelvesWithEditableLevels(cellarId: String): List<String>
    suspend fun getCellarConfigurableShelves(cellarId: String): List<ShelfStructure>
    suspend fun getReferenceInfo(shelfId: String): ShelfStructure
    suspend fun getReference(shelfId: String): Shelf
    /**
     * Takes no cellar id, so reference shelves here are not scoped to a cellar.
     */
    suspend fun getReferences(): List<Shelf>
    suspend fun createReference(addShelfReference: AddShelfReference): ShelfStructure
    suspend fun updateReference(
        shelfId: String,
        updateShelfReference: UpdateShelfReference
    ): ShelfStructure

    suspend fun deleteReference(shelfId: String)
}
