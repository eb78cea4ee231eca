// Stands in for the Dalbeto back end's cellar routes (see BackendServer.kt): cellar models,
// cellars and their members, maintenance, temperature and filters, connected devices.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.models.request.ConfigureConnectedCellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateCellarFromReferenceIdRequest
import com.dalbeto.app.common.dao.cloud.models.request.ShowBottlesInECellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarFiltersRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarMaintenanceRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateCellarTemperatureModeRequest
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarInfo
import com.dalbeto.app.common.domain.models.CellarRole
import com.dalbeto.app.common.domain.models.CellarStructure
import com.dalbeto.app.common.domain.models.DalbetoEventCategory
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.domain.models.TuyaCellarInfo
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.CreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.GetOrCreateTuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDevice
import com.dalbeto.app.common.domain.models.operations.UpdateTuyaDeviceUserInfo

/** A new cellar of the given model, owned by the user, with its minimum of shelves installed. */
fun BackendStore.createCellar(uid: String, referenceId: String, name: String, buyAt: String?, temperatureMode: String?, serialNumber: String?): Cellar {
    val user = user(uid)
    val reference = cellarReferences.firstOrNull { it.id == referenceId } ?: fail(404, "error.cellar.reference.not.found")
    val cellar = reference.copy(
        id = newId(), cellarReferenceId = reference.id, cellarReferenceName = reference.name, name = name, buyAt = isoDate(buyAt),
        editedAt = now(), createdAt = now(), temperatureMode = temperatureMode ?: reference.temperatureMode, serialNumber = serialNumber,
    )
    cellars[cellar.id] = cellar
    members += UserHasCellar(uid, user.fullName, cellar.id, CellarRole.OWNER, now())
    repeat(cellar.minShelves) { installShelf(cellar, cellar.compatibleShelves.first(), it) }
    return cellar
}

fun BackendStore.cellarInfo(uid: String, cellarId: String) =
    CellarInfo(cellar(uid, cellarId), membership(uid, cellarId), members.filter { it.cellarId == cellarId })

fun BackendStore.cellarStructure(uid: String, cellarId: String): CellarStructure {
    val cellar = cellar(uid, cellarId)
    return CellarStructure(cellar, cellarShelves(cellarId).map { shelfStructure(it) }, cellar.compatibleShelves.mapNotNull { shelfReferences[it] })
}

private fun BackendStore.updateCellar(uid: String, cellarId: String, change: (Cellar) -> Cellar): Cellar {
    val cellar = change(cellar(uid, cellarId)).copy(editedAt = now())
    cellars[cellarId] = cellar
    return cellarView(cellar)
}

private fun BackendStore.tuyaDevice(uid: String, tuyaDeviceId: String): TuyaDevice {
    val device = tuyaDevices[tuyaDeviceId] ?: fail(404, "error.tuya.device.not.found")
    membership(uid, device.cellarId)
    return device
}

private fun BackendStore.newTuyaDevice(cellarId: String) =
    TuyaDevice(newId(), null, cellarId, newId(), null, null, null, null, null).also { tuyaDevices[it.id] = it }

fun BackendServer.cellarRoutes() {
    route("GET", "cellar-references") { store.cellarReferences.toList() }
    route("GET", "users/me/cellars") { store.userCellarIds(uid).map { store.cellar(uid, it) } }
    route("GET", "users/me/cellars-info") { store.userCellarIds(uid).map { store.cellarInfo(uid, it) } }
    route("GET", "cellars/{cellarId}") { store.cellar(uid, path("cellarId")) }
    route("GET", "cellars/{cellarId}/info") { store.cellarInfo(uid, path("cellarId")) }
    route("GET", "cellars/{cellarId}/structure") { store.cellarStructure(uid, path("cellarId")) }
    route("POST", "cellars") {
        val request = json<CreateCellarFromReferenceIdRequest>()
        store.createCellar(uid, request.cellarReferenceId, request.name, request.buyAt, request.temperatureMode, request.serialNumber)
    }
    route("PATCH", "cellars/{cellarId}") {
        val request = json<UpdateCellarRequest>()
        store.updateCellar(uid, path("cellarId")) {
            if (request.temperatureMode !in it.availableZoneTemperatureModes) fail(400, "error.cellar.temperature.mode.invalid")
            it.copy(name = request.name, buyAt = isoDate(request.buyAt), temperatureMode = request.temperatureMode, serialNumber = request.serialNumber)
        }
    }
    route("DELETE", "cellars/{cellarId}") {
        store.ownedCellar(uid, path("cellarId"))
        store.deleteCellar(path("cellarId"))
    }
    route("POST", "cellars/{cellarId}/leave") {
        val membership = store.membership(uid, path("cellarId"))
        if (membership.role == CellarRole.OWNER) fail(400, "error.cellar.owner.cannot.leave")
        store.members.remove(membership)
        store.emit(membership.cellarId, DalbetoEventType.CELLAR_MEMBER_LEFT, DalbetoEventCategory.CELLAR, userId = uid)
    }
    route("PATCH", "cellars/{cellarId}/maintenance") {
        val request = json<UpdateCellarMaintenanceRequest>()
        // Leaving maintenance may empty the cellar, as after a cleaning.
        if (request.clear) store.bottles.values.removeAll { it.cellarId == path("cellarId") }
        store.updateCellar(uid, path("cellarId")) { it.copy(maintenance = if (request.maintenance) now() else null) }
    }
    route("PATCH", "cellars/{cellarId}/temperature-mode") {
        val mode = json<UpdateCellarTemperatureModeRequest>().mode
        store.updateCellar(uid, path("cellarId")) {
            if (mode !in it.availableZoneTemperatureModes) fail(400, "error.cellar.temperature.mode.invalid")
            it.copy(temperatureMode = mode)
        }
    }
    route("PATCH", "cellars/{cellarId}/filters") {
        val request = json<UpdateCellarFiltersRequest>()
        store.updateCellar(uid, path("cellarId")) {
            if (!it.hasFilter) fail(400, "error.cellar.has.no.filter")
            it.copy(filterChangedAt = isoDate(request.filterChangedAt))
        }
    }
    route("POST", "cellars/{cellarId}/show-bottles") {
        val cellar = store.cellar(uid, path("cellarId"))
        if (!cellar.isECellar) fail(400, "error.cellar.not.ecellar")
        json<ShowBottlesInECellarRequest>().bottles.forEach { store.bottle(cellar.id, it) }
    }

    // Connected cellars: a device id names an e-cellar, Tuya devices are made for Tuya cellars.
    route("GET", "cellars/{cellarId}/device") {
        store.cellar(uid, path("cellarId"))
        store.devices.values.firstOrNull { it.cellarId == path("cellarId") } ?: fail(404, "error.device.not.found")
    }
    route("GET", "devices/{deviceId}/cellar") {
        // A device nobody claimed yet answers its model, which the set-up shows before claiming it.
        val device = store.devices[path("deviceId")]
            ?: return@route store.cellarReferences.first { it.id == store.eCellar(path("deviceId")).modelId }
        store.cellar(uid, device.cellarId)
    }
    route("POST", "devices/{deviceId}/request-cellar-ownership") {
        val request = json<ConfigureConnectedCellarRequest>()
        val device = store.devices[path("deviceId")]
        if (device != null) {
            // A device already paired stays with its owner; the owner may only rename the cellar.
            store.ownedCellar(uid, device.cellarId)
            store.updateCellar(uid, device.cellarId) { it.copy(name = request.name, buyAt = isoDate(request.buyAt)) }
        } else {
            val unit = store.eCellar(path("deviceId"))
            val cellar = store.createCellar(uid, unit.modelId, request.name, request.buyAt, request.temperatureMode, null)
            store.devices[unit.deviceId] = Device(unit.deviceId, cellar.id, unit.macAddress)
            store.cellarView(cellar)
        }
    }
    route("GET", "tuya-cellar-configs") {
        store.tuyaConfigs.filter { it.connectedCellarType.id == query("connectedType") }
    }
    route("GET", "cellars/{cellarId}/tuya-device") {
        store.cellar(uid, path("cellarId"))
        store.tuyaDevices.values.firstOrNull { it.cellarId == path("cellarId") } ?: fail(404, "error.tuya.device.not.found")
    }
    route("POST", "tuya-devices") {
        val cellar = store.cellar(uid, json<GetOrCreateTuyaDevice>().cellarId)
        if (!cellar.isTuyaConnected) fail(400, "error.cellar.not.tuya")
        store.tuyaDevices.values.firstOrNull { it.cellarId == cellar.id } ?: store.newTuyaDevice(cellar.id)
    }
    route("POST", "tuya-cellars") {
        val reference = json<CreateTuyaCellar>().cellarReferenceId
        if (store.cellarReferences.firstOrNull { it.id == reference }?.isTuyaConnected != true) fail(400, "error.cellar.reference.not.tuya")
        val cellar = store.createCellar(uid, reference, store.cellarReferences.first { it.id == reference }.name, null, null, null)
        TuyaCellarInfo(store.cellarView(cellar), store.newTuyaDevice(cellar.id))
    }
    route("POST", "tuya-cellars/cancel") {
        val request = json<CancelCreateTuyaCellar>()
        if (store.tuyaDevice(uid, request.tuyaDeviceId).cellarId != request.cellarId) fail(400, "error.tuya.device.not.in.cellar")
        store.ownedCellar(uid, request.cellarId)
        store.deleteCellar(request.cellarId)
    }
    route("PATCH", "tuya-devices/{tuyaDeviceId}/user-info") {
        val request = json<UpdateTuyaDeviceUserInfo>()
        store.tuyaDevice(uid, path("tuyaDeviceId")).copy(tuyaUserId = request.tuyaUserId, homeId = request.homeId)
            .also { store.tuyaDevices[it.id] = it }
    }
    route("PATCH", "tuya-devices/{tuyaDeviceId}") {
        val request = json<UpdateTuyaDevice>()
        store.tuyaDevice(uid, path("tuyaDeviceId"))
            .copy(deviceId = request.deviceId, modelId = request.modelId, macAddress = request.macAddress, productId = request.productId)
            .also { store.tuyaDevices[it.id] = it }
    }
}
