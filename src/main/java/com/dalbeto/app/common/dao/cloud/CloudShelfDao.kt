/*
 * Implements ShelfDao over DalbetoApiService for a cellar's shelves, their positions, and the
 * catalogue of shelf references. Most methods forward to one service call and return its result as
 * is. The methods that add or remove a shelf or position, or move a shelf, unpack the service
 * response into domain types such as DataBottleInStorage or ShelfMoved. These pair the changed
 * item with the response's addedInStorage value. Request objects are built here from operation
 * objects and plain arguments before each call.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.AddCellarShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.AddShelfPositionRequest
import com.dalbeto.app.common.dao.cloud.models.request.AddShelfReferenceRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreatePositionRequestData
import com.dalbeto.app.common.dao.cloud.models.request.EditShelfLevelsRequest
import com.dalbeto.app.common.dao.cloud.models.request.MoveShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.RemoveCellarShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.RenameShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateShelfPositionRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateShelfReferenceRequest
import com.dalbeto.app.common.domain.dao.ShelfDao
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.DataBottleInStorage
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndShelf
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfReduce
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

class CloudShelfDao(private val apiService: DalbetoApiService) : ShelfDao {

    init {
        ensureNeverFrozen()
    }

    override suspend fun getCellarShelves(cellarId: String): List<Shelf> {
        return apiService.getCellarShelves(cellarId)
    }

    override suspend fun getCellarShelvesAndPositions(cellarId: String): List<ShelfStructure> {
        return apiService.getCellarShelvesAndPositions(cellarId)
    }

    override suspend fun getCellarConfigurableShelves(cellarId: String): List<ShelfStructure> {
        return apiService.getCellarConfigurableShelves(cellarId)
    }

    override suspend fun getCellarShelvesWithEditableLevels(cellarId: String): List<String> {
        return apiService.getCellarShelvesWithEditableLevels(cellarId)
    }

    /**
     * Only shelfReferenceId and position from the operation are sent. The response's shelf and
     * addedInStorage are then repacked into a DataBottleInStorage for the domain layer.
     */
    override suspend fun addCellarShelf(cellarId: String, addCellar: AddCellarShelf): DataBottleInStorage<Shelf> {
        val data =
            addCellar.let { apiService.addCellarShelf(cellarId, AddCellarShelfRequest(it.shelfReferenceId, it.position)) }
        return DataBottleInStorage(data.shelf, data.addedInStorage)
    }

    override suspend fun removeCellarShelf(
        cellarId: String,
        shelfId: String,
        bottleAction: RemoveShelfBottleAction
    ): List<Bottle> {
        // Only the bottle action's id is sent in the request, and the list of bottles the service
        // returns is passed back unchanged.
        return apiService.removeCellarShelf(cellarId, shelfId, RemoveCellarShelfRequest(bottleAction.id))
    }

    override suspend fun addShelfPosition(cellarId: String, addShelfPosition: AddShelfPosition): Position {
        // The domain position is converted with CreatePositionRequestData.from before sending, and
        // no shelf id is passed separately, unlike the remove and update position calls.
        return apiService.addShelfPosition(cellarId, AddShelfPositionRequest(CreatePositionRequestData.from(addShelfPosition.position)))
    }

    override suspend fun removeShelfPosition(cellarId: String, shelfId: String, positionId: String): DataBottleInStorage<Position> {
        val data = apiService.removeShelfPosition(cellarId, shelfId, positionId)
        // This uses the same repacking as addCellarShelf: the response's position and
        // addedInStorage together form the returned DataBottleInStorage.
        return DataBottleInStorage(data.position, data.addedInStorage)
    }

    override suspend fun updateShelfPosition(cellarId: String, shelfId: String, positionId: String, updateShelfPosition: UpdateShelfPosition): Position {
        // Only the operation's disabled flag is sent, so this path changes nothing else about the
        // position.
        return apiService.updateShelfPosition(cellarId, shelfId, positionId, UpdateShelfPositionRequest(updateShelfPosition.disabled))
    }

    override suspend fun getReferences(): List<Shelf> {
        return apiService.getShelfReferences()
    }

    override suspend fun getReference(shelfId: String): Shelf {
        return apiService.getShelfReference(shelfId)
    }

    override suspend fun getReferenceInfo(shelfId: String): ShelfStructure {
        return apiService.getShelfReferenceInfo(shelfId)
    }

    /**
     * The request carries only name, connected and pictureUrl together with an empty position
     * list, so a reference created here starts with no positions.
     */
    override suspend fun createReference(addShelfReference: AddShelfReference): ShelfStructure {
        return apiService.createShelfReference(
            AddShelfReferenceRequest(
                ShelfReduce(addShelfReference.name, addShelfReference.connected, addShelfReference.pictureUrl),
                listOf()
            )
        )
    }

    override suspend fun updateReference(
        shelfId: String,
        updateShelfReference: UpdateShelfReference
    ): ShelfStructure {
        // As in createReference, positions is always empty, so this call never sends positions.
        return apiService.updateShelfReference(
            shelfId,
            UpdateShelfReferenceRequest(
                shelf = ShelfReduce(updateShelfReference.name, updateShelfReference.connected, updateShelfReference.pictureUrl),
                positions = listOf()
            )
        )
    }

    override suspend fun deleteReference(shelfId: String) {
        apiService.deleteShelfReference(shelfId)
    }

    override suspend fun moveShelf(
        cellarId: String,
        shelfId: String,
        toPosition: Int,
        bottleAction: MoveShelfBottleAction
    ): ShelfMoved {
        // The whole MoveShelfBottleAction object goes into the request, whereas removeCellarShelf
        // sends only an action id.
        val data = apiService.moveShelf(
            cellarId,
            shelfId,
            MoveShelfRequest(toPosition, bottleAction)
        )

        // The response's structure, deleted and addedInStorage are copied into ShelfMoved in that
        // order, which must match its constructor's parameter order.
        return data.let { ShelfMoved(it.structure, it.deleted, it.addedInStorage) }
    }

    override suspend fun getPositionWithShelfInfo(cellarId: String, positionId: String): PositionAndShelf {
        return apiService.getPositionWithShelfInfo(cellarId, positionId)
    }

    override suspend fun renameShelf(cellarId: String, shelfId: String, name: String?) {
        // The name is nullable and is passed into RenameShelfRequest as is, without any check
        // here.
        apiService.renameShelf(cellarId, shelfId, RenameShelfRequest(name))
    }

    override suspend fun editShelfLevels(cellarId: String, shelfId: String, levelsCount: Int, shelfLevelBottlesAction: RemoveShelfLevelBottlesAction) {
        // The new level count and the action for bottles on affected levels travel in one
        // EditShelfLevelsRequest, so both are sent in a single call.
        apiService.editShelfLevels(cellarId, shelfId, EditShelfLevelsRequest(levelsCount, shelfLevelBottlesAction))
    }
}
