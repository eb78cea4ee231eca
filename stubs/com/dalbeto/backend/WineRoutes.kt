// Stands in for the Dalbeto back end's wine routes (see BackendServer.kt): wines and each user's
// notes on them, create-wine requests with their label scan, and the wine catalogue. The label
// "recognition" knows a photo again when a wine was already created from the very same photo;
// otherwise it leaves the wine's data for the user to fill. The wine form sends the catalogue's
// names; wines and requests keep their ids.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.models.request.UpdateUserWineInfoRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateWineRequest
import com.dalbeto.app.common.domain.models.DataCacheResult
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.PictureObject
import com.dalbeto.app.common.domain.models.PictureProcessResult
import com.dalbeto.app.common.domain.models.UserWine
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.google.firebase.storage.FirebaseStorage
import java.security.MessageDigest

/** A wine the user created, or one with bottles in a cellar the user shares. */
fun BackendStore.visibleWine(uid: String, wineId: String): Wine {
    val wine = wines[wineId] ?: fail(404, "error.wine.not.found")
    val cellarIds = userCellarIds(uid)
    if (wine.userId != uid && bottles.values.none { it.wineId == wineId && it.cellarId in cellarIds }) fail(404, "error.wine.not.found")
    return wine
}

private fun BackendStore.userWine(uid: String, wine: Wine): UserWine {
    val cellarIds = userCellarIds(uid)
    return UserWine(
        bottles.values.filter { it.wineId == wine.id && it.cellarId in cellarIds }, wine, wineInfo(uid, wine.id),
        countries.firstOrNull { it.id == wine.countryId }, regions.firstOrNull { it.id == wine.regionId },
        areas.firstOrNull { it.id == wine.areaId }, designations.firstOrNull { it.id == wine.designationId },
    )
}

private fun BackendStore.wineRequest(uid: String, id: String): CreateWine =
    wineRequests[id]?.takeIf { it.userId == uid } ?: fail(404, "error.wine.request.not.found")

/** Keeps the request and writes it where the app observes it. */
fun BackendStore.saveWineRequest(request: CreateWine) = request.copy(updatedAt = now()).also {
    wineRequests[it.id] = it
    publish("wine_requests", it.id, it)
}

/** Each catalogue level as (id, name) pairs: the wine form shows and sends the names. */
private val BackendStore.countryNames get() = countries.map { it.id to it.name }
private val BackendStore.regionNames get() = regions.map { it.id to it.name }
private val BackendStore.areaNames get() = areas.map { it.id to it.name }
private val BackendStore.designationNames get() = designations.map { it.id to it.name }

/** The id of the entry that [text] names, or whose id it is (a country's code); the text itself when none matches. */
private fun List<Pair<String, String>>.idOf(text: String?): String? =
    text?.let { firstOrNull { (id, name) -> name.equals(text, ignoreCase = true) || id.equals(text, ignoreCase = true) }?.first ?: text }

/** The name of the entry of id [id]; the id itself when no entry has it. */
private fun List<Pair<String, String>>.nameOf(id: String?): String? = id?.let { firstOrNull { it.first == id }?.second ?: id }

private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

fun BackendServer.wineRoutes() {
    route("GET", "users/me/wines") {
        val cellarIds = store.userCellarIds(uid)
        store.wines.values.filter { wine -> wine.userId == uid || store.bottles.values.any { it.wineId == wine.id && it.cellarId in cellarIds } }
            .map { store.userWine(uid, it) }
    }
    route("GET", "wines/{wineId}") { store.userWine(uid, store.visibleWine(uid, path("wineId"))) }
    route("GET", "wines/{wineId}/user-info") { store.wineInfo(uid, store.visibleWine(uid, path("wineId")).id) }
    route("PATCH", "wines/{wineId}/user-info") {
        val request = json<UpdateUserWineInfoRequest>()
        store.wineInfo(uid, store.visibleWine(uid, path("wineId")).id)
            .copy(favorite = request.favorite, comment = request.comment, rating = request.rating, stockAlert = request.stockAlert)
            .also { store.wineInfos["$uid/${it.wineId}"] = it }
    }
    route("PATCH", "wines/{wineId}") {
        val wine = store.visibleWine(uid, path("wineId"))
        if (wine.userId != uid) fail(403, "error.wine.not.owner")
        val request = json<UpdateWineRequest>()
        store.wineInfo(uid, wine.id).let { store.wineInfos["$uid/${wine.id}"] = it.copy(favorite = request.favorite, comment = request.comment, rating = request.rating) }
        wine.copy(
            name = request.name, domain = request.domain, designationId = store.designationNames.idOf(request.designation),
            designationType = request.designationType ?: DesignationType.UNKNOWN, areaId = store.areaNames.idOf(request.area),
            regionId = store.regionNames.idOf(request.region), countryId = store.countryNames.idOf(request.country), year = request.year,
            minAging = request.minAging, maxAging = request.maxAging, robe = request.robe, vintage = request.vintage,
        ).also { store.wines[it.id] = it; store.bottlesAndWinesUpdatedAt = now() }
    }
    route("DELETE", "wines/{wineId}") {
        val wine = store.visibleWine(uid, path("wineId"))
        if (wine.userId != uid) fail(403, "error.wine.not.owner")
        store.wines.remove(wine.id)
        store.bottles.values.removeAll { it.wineId == wine.id }
        store.wineInfos.values.removeAll { it.wineId == wine.id }
        store.bottlesAndWinesUpdatedAt = now()
    }

    route("POST", "cellars/{cellarId}/wine-requests") {
        val cellar = store.cellar(uid, path("cellarId"))
        store.saveWineRequest(CreateWine(newId(), uid, cellar.id, now(), now(), null, null))
    }
    route("GET", "wine-requests/{requestId}") { store.wineRequest(uid, path("requestId")) }
    route("POST", "wine-requests/{requestId}/check-scan-data") { store.wineRequest(uid, path("requestId")) }
    route("PATCH", "wine-requests/{requestId}") {
        val request = json<UpdateWineRequest>()
        store.saveWineRequest(store.wineRequest(uid, path("requestId")).copy(
            name = request.name, domain = request.domain, designation = store.designationNames.idOf(request.designation),
            designationType = request.designationType, area = store.areaNames.idOf(request.area),
            region = store.regionNames.idOf(request.region), country = store.countryNames.idOf(request.country), year = request.year,
            minAging = request.minAging, maxAging = request.maxAging, rating = request.rating, favorite = request.favorite,
            comment = request.comment.orEmpty(), robe = request.robe, vintage = request.vintage,
        ))
    }
    route("DELETE", "wine-requests/{requestId}") {
        store.wineRequests.remove(store.wineRequest(uid, path("requestId")).id)
        Unit
    }
    route("POST", "wine-requests/{requestId}/scan-picture") {
        val request = store.wineRequest(uid, path("requestId"))
        val photo = form()["picture"] ?: fail(400, "error.picture.missing")
        val user = store.user(uid)
        if (user.vivinoScan <= 0) fail(403, "error.user.no.scan.left")
        store.users[uid] = user.copy(vivinoScan = user.vivinoScan - 1)
        val hash = sha256(photo)
        // The label is kept where the request's and the wine's picture point.
        FirebaseStorage.getInstance().getReference("labels/$hash.jpg").putBytes(photo)
        store.requestLabelHashes[request.id] = hash
        val known = store.labelHashes[hash]?.let { store.wines[it] }
        val picture = PictureObject(newId(), "labels/$hash.jpg", "labels/$hash.jpg", "labels/$hash.jpg", now(), "labels")
        val result = PictureProcessResult(newId(), now(), now(), 0, 1, 1, PictureProcessResult.UPLOAD_STATUS_COMPLETED,
            if (known != null) PictureProcessResult.MATCHED else "NotMatched", null)
        store.saveWineRequest(
            if (known == null) request.copy(pictureProcessResult = result, picture = picture)
            else request.copy(
                pictureProcessResult = result, picture = picture, existingWineId = known.id, name = known.name, domain = known.domain,
                designation = store.designationNames.nameOf(known.designationId), designationType = known.designationType,
                area = store.areaNames.nameOf(known.areaId), region = store.regionNames.nameOf(known.regionId),
                country = store.countryNames.nameOf(known.countryId), year = known.year, minAging = known.minAging, maxAging = known.maxAging,
                robe = known.robe, vintage = known.vintage,
            )
        )
    }
    route("POST", "wine-requests/{requestId}/create-wine") {
        val request = store.wineRequest(uid, path("requestId"))
        val wine = Wine(
            newId(), uid, request.name, request.domain, request.designation, request.designationType ?: DesignationType.UNKNOWN,
            request.area, request.region, request.country, request.year, request.minAging, request.maxAging, request.robe,
            request.vintage, request.picture?.let { mapOf(it.id to it) }, request.vivinoUrl,
        )
        store.wines[wine.id] = wine
        store.wineInfos["$uid/${wine.id}"] = store.wineInfo(uid, wine.id).copy(favorite = request.favorite, comment = request.comment, rating = request.rating)
        store.requestLabelHashes.remove(request.id)?.let { store.labelHashes.putIfAbsent(it, wine.id) }
        store.wineRequests.remove(request.id)
        store.bottlesAndWinesUpdatedAt = now()
        wine
    }

    route("GET", "countries") { store.countries }
    route("GET", "countries/{countryCode}/departments") { store.departments.filter { it.countryCode == path("countryCode") } }
    route("GET", "regions") { store.regions }
    route("GET", "areas") { store.areas }
    route("GET", "designations") { store.designations }
    route("GET", "cache-status") {
        store.catalogueUpdatedAt.let { DataCacheResult(it, it, it, it, store.bottlesAndWinesUpdatedAt) }
    }
}
