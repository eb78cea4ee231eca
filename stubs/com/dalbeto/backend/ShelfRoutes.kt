// Stands in for the Dalbeto back end's shelf routes (see BackendServer.kt): a cellar's shelves in
// their slots, their positions and levels, and the shelf models.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.models.request.AddCellarShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.AddShelfPositionRequest
import com.dalbeto.app.common.dao.cloud.models.request.AddShelfReferenceRequest
import com.dalbeto.app.common.dao.cloud.models.request.EditShelfLevelsRequest
import com.dalbeto.app.common.dao.cloud.models.request.MoveShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.RemoveCellarShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.RenameShelfRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateShelfPositionRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateShelfReferenceRequest
import com.dalbeto.app.common.dao.cloud.models.response.AddCellarShelfResponse
import com.dalbeto.app.common.dao.cloud.models.response.MoveShelfResponse
import com.dalbeto.app.common.dao.cloud.models.response.RemoveShelfPositionResponse
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.PositionAndShelf
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.operations.MoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfBottleAction
import com.dalbeto.app.common.domain.models.operations.RemoveShelfLevelBottlesAction

/** Copies a shelf model, with its positions, into a slot of the cellar. */
fun BackendStore.installShelf(cellar: Cellar, referenceId: String, slot: Int): Shelf {
    val reference = shelfReferences[referenceId]?.takeIf { referenceId in cellar.compatibleShelves } ?: fail(400, "error.shelf.not.compatible")
    if (slot !in 0 until cellar.maxShelves) fail(400, "error.cellar.shelf.position.invalid")
    if (cellarShelves(cellar.id).any { it.position == slot }) fail(409, "error.cellar.shelf.position.taken")
    val shelf = reference.shelf.copy(id = newId(), cellarId = cellar.id, position = slot, shelfReferenceId = referenceId, editedAt = now(), createdAt = now())
    shelves[shelf.id] = shelf
    reference.positions.forEach { newId().let { id -> positions[id] = it.copy(id = id, shelfId = shelf.id) } }
    return shelf
}

private fun BackendStore.shelfPositionIds(shelfId: String) = positions.values.filter { it.shelfId == shelfId }.map { it.id }

fun BackendServer.shelfRoutes() {
    route("GET", "cellars/{cellarId}/shelves") { store.cellar(uid, path("cellarId")); store.cellarShelves(path("cellarId")) }
    route("GET", "cellars/{cellarId}/shelves-and-positions") { store.cellarStructure(uid, path("cellarId")).shelves }
    // Connected shelves follow the device and cannot be rearranged by hand.
    route("GET", "cellars/{cellarId}/configurable-shelves") { store.cellarStructure(uid, path("cellarId")).shelves.filter { !it.shelf.connected } }
    route("GET", "cellars/{cellarId}/shelves-with-editable-levels") {
        store.cellar(uid, path("cellarId"))
        // The app tells editable shelves by their model.
        store.cellarShelves(path("cellarId")).filter { it.minLevels < it.maxLevels }.mapNotNull { it.shelfReferenceId }.distinct()
    }
    route("POST", "cellars/{cellarId}/shelves") {
        val request = json<AddCellarShelfRequest>()
        AddCellarShelfResponse(store.installShelf(store.cellar(uid, path("cellarId")), request.shelfRefId, request.position), emptyList())
    }
    route("DELETE", "cellars/{cellarId}/shelves/{shelfId}") {
        val cellar = store.cellar(uid, path("cellarId"))
        val shelf = store.shelf(cellar.id, path("shelfId"))
        val action = RemoveShelfBottleAction.entries.firstOrNull { it.id == json<RemoveCellarShelfRequest>().bottleAction } ?: fail(400, "error.shelf.bottle.action.invalid")
        if (store.cellarShelves(cellar.id).size <= cellar.minShelves) fail(400, "error.cellar.min.shelves.reached")
        val positionIds = store.shelfPositionIds(shelf.id)
        val bottles = store.clearPositions(positionIds, delete = action == RemoveShelfBottleAction.DELETE)
        store.positions.keys.removeAll(positionIds.toSet())
        store.shelves.remove(shelf.id)
        bottles
    }
    route("POST", "cellars/{cellarId}/shelves/{shelfId}/move") {
        val cellar = store.cellar(uid, path("cellarId"))
        val shelf = store.shelf(cellar.id, path("shelfId"))
        val request = json<MoveShelfRequest>()
        if (request.position !in 0 until cellar.maxShelves) fail(400, "error.cellar.shelf.position.invalid")
        // The shelf in the target slot, if any, takes the moved shelf's old slot.
        store.cellarShelves(cellar.id).firstOrNull { it.position == request.position }?.let { store.shelves[it.id] = it.copy(position = shelf.position) }
        store.shelves[shelf.id] = shelf.copy(position = request.position, editedAt = now())
        val stored = if (request.bottleAction == MoveShelfBottleAction.STORAGE) store.clearPositions(store.shelfPositionIds(shelf.id), delete = false) else emptyList()
        MoveShelfResponse(store.cellarStructure(uid, cellar.id), emptyList(), stored)
    }
    route("PATCH", "cellars/{cellarId}/shelves/{shelfId}/name") {
        val shelf = store.shelf(store.cellar(uid, path("cellarId")).id, path("shelfId"))
        store.shelves[shelf.id] = shelf.copy(customName = json<RenameShelfRequest>().name, editedAt = now())
    }
    route("PATCH", "cellars/{cellarId}/shelves/{shelfId}/levels") {
        val shelf = store.shelf(store.cellar(uid, path("cellarId")).id, path("shelfId"))
        val request = json<EditShelfLevelsRequest>()
        if (request.levelsCount !in shelf.minLevels..shelf.maxLevels) fail(400, "error.shelf.levels.out.of.range")
        val current = store.positions.values.filter { it.shelfId == shelf.id }
        val removed = current.filter { it.z >= request.levelsCount }.map { it.id }
        if (request.bottlesAction == RemoveShelfLevelBottlesAction.NO_CHANGE && store.bottles.values.any { it.positionId in removed }) {
            fail(400, "error.shelf.level.not.empty")
        }
        store.clearPositions(removed, delete = request.bottlesAction == RemoveShelfLevelBottlesAction.DELETE)
        store.positions.keys.removeAll(removed.toSet())
        // A new level repeats the ground level's layout.
        val levels = (current.maxOfOrNull { it.z } ?: 0) + 1
        (levels until request.levelsCount).forEach { z ->
            current.filter { it.z == 0 }.forEach { newId().let { id -> store.positions[id] = it.copy(id = id, z = z) } }
        }
        store.shelves[shelf.id] = shelf.copy(levelsCount = request.levelsCount, editedAt = now())
    }
    route("POST", "cellars/{cellarId}/positions") {
        val cellar = store.cellar(uid, path("cellarId"))
        val at = json<AddShelfPositionRequest>().position
        // No shelf is named: the position goes to the first shelf where it is still free.
        val shelf = store.cellarShelves(cellar.id).firstOrNull { shelf ->
            store.positions.values.none { it.shelfId == shelf.id && it.x == at.x && it.y == at.y && it.z == at.z }
        } ?: fail(409, "error.position.already.exists")
        Position(newId(), shelf.id, false, at.x, at.y, at.z).also { store.positions[it.id] = it }
    }
    route("GET", "cellars/{cellarId}/positions/{positionId}") {
        val cellar = store.cellar(uid, path("cellarId"))
        val position = store.positions[path("positionId")]?.takeIf { store.shelves[it.shelfId]?.cellarId == cellar.id } ?: fail(404, "error.position.not.found")
        PositionAndShelf(store.shelves.getValue(position.shelfId), position)
    }
    route("DELETE", "cellars/{cellarId}/shelves/{shelfId}/positions/{positionId}") {
        val shelf = store.shelf(store.cellar(uid, path("cellarId")).id, path("shelfId"))
        val position = store.positions[path("positionId")]?.takeIf { it.shelfId == shelf.id } ?: fail(404, "error.position.not.found")
        val stored = store.clearPositions(listOf(position.id), delete = false)
        store.positions.remove(position.id)
        RemoveShelfPositionResponse(position, stored)
    }
    route("PATCH", "cellars/{cellarId}/shelves/{shelfId}/positions/{positionId}") {
        val shelf = store.shelf(store.cellar(uid, path("cellarId")).id, path("shelfId"))
        val position = store.positions[path("positionId")]?.takeIf { it.shelfId == shelf.id } ?: fail(404, "error.position.not.found")
        val disabled = json<UpdateShelfPositionRequest>().disabled ?: position.disabled
        // A disabled position can hold no bottle.
        if (disabled) store.clearPositions(listOf(position.id), delete = false)
        position.copy(disabled = disabled).also { store.positions[it.id] = it }
    }

    route("GET", "shelf-references") { store.shelfReferences.values.map { it.shelf } }
    route("GET", "shelf-references/{shelfId}") { (store.shelfReferences[path("shelfId")] ?: fail(404, "error.shelf.not.found")).shelf }
    route("GET", "shelf-references/{shelfId}/info") { store.shelfReferences[path("shelfId")] ?: fail(404, "error.shelf.not.found") }
    route("POST", "shelf-references") {
        val request = json<AddShelfReferenceRequest>()
        val id = newId()
        val shelf = Shelf(id, request.shelf.name, null, null, now(), now(), request.shelf.connected, 0, request.shelf.pictureUrl, null, 0, 0, 0, ShelfType.CLASSIC, 1, 1, 1)
        ShelfStructure(shelf, request.positions.map { it.copy(id = newId(), shelfId = id) }).also { store.shelfReferences[id] = it }
    }
    route("PATCH", "shelf-references/{shelfId}") {
        val reference = store.shelfReferences[path("shelfId")] ?: fail(404, "error.shelf.not.found")
        val request = json<UpdateShelfReferenceRequest>()
        val shelf = reference.shelf.copy(name = request.shelf.name, connected = request.shelf.connected, pictureUrl = request.shelf.pictureUrl, editedAt = now())
        ShelfStructure(shelf, reference.positions + request.positions.map { it.copy(id = newId(), shelfId = shelf.id) })
            .also { store.shelfReferences[shelf.id] = it }
    }
    route("DELETE", "shelf-references/{shelfId}") {
        store.shelfReferences.remove(path("shelfId")) ?: fail(404, "error.shelf.not.found")
        Unit
    }
}
