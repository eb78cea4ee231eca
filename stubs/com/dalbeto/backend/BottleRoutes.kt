// Stands in for the Dalbeto back end's bottle routes (see BackendServer.kt): bottles in a cellar,
// placed or in storage, the put-bottle requests that add several at once, and the spreadsheet
// export.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.models.request.CreateBottleFromRequestRequest
import com.dalbeto.app.common.dao.cloud.models.request.CreateBottleRequest
import com.dalbeto.app.common.dao.cloud.models.request.PutBottleRequest
import com.dalbeto.app.common.dao.cloud.models.request.UpdateBottleRequest
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.DalbetoEventCategory
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.domain.models.UserBottle
import com.dalbeto.app.common.domain.models.operations.PutBottle
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

fun BackendStore.userBottle(uid: String, bottle: Bottle) = UserBottle(bottle, wines.getValue(bottle.wineId), wineInfo(uid, bottle.wineId))

private fun BackendStore.addBottle(cellarId: String, wineId: String, size: Int, positionId: String?, buyingPrice: Int?, realPrice: Int?, comment: String? = null): Bottle {
    val bottle = saveBottle(Bottle(newId(), cellarId, positionId, wineId, size, now(), comment, buyingPrice, realPrice))
    emit(cellarId, DalbetoEventType.BOTTLE_ADDED, DalbetoEventCategory.BOTTLE, bottle)
    return bottle
}

private fun BackendStore.putBottle(uid: String, id: String): PutBottle =
    putBottles[id]?.takeIf { it.userId == uid } ?: fail(404, "error.bottle.request.not.found")

/** The cellar's enabled positions that hold no bottle, in shelf order. */
private fun BackendStore.freePositionIds(cellarId: String): List<String> {
    val taken = bottles.values.mapNotNull { it.positionId }.toSet()
    return cellarShelves(cellarId).flatMap { shelfStructure(it).positions }.filter { !it.disabled && it.id !in taken }.map { it.id }
}

/** With the e-sommelier on, the cellar proposes where each bottle should go: its first free positions. */
private fun BackendStore.withProposals(request: PutBottle): PutBottle {
    if (!request.isSommelier) return request.copy(proposals = HashMap())
    return request.copy(proposals = HashMap(freePositionIds(request.cellarId).take(request.quantity).withIndex().associate { it.index.toString() to it.value }))
}

/**
 * Stands in for a connected cellar's reports while the request is open: each bottle not yet
 * reported is reported placed where the e-sommelier proposed, else on a free position.
 */
private fun BackendStore.withReports(request: PutBottle): PutBottle {
    if (request.ack || cellars[request.cellarId]?.isECellar != true) return request
    val positions = HashMap(request.positions)
    val taken = positions.values.toMutableSet()
    val free = freePositionIds(request.cellarId)
    (0 until request.quantity).map { it.toString() }.filter { it !in positions }.forEach { bottle ->
        val at = request.proposals[bottle]?.takeIf { it !in taken } ?: free.firstOrNull { it !in taken } ?: return@forEach
        positions[bottle] = at
        taken += at
    }
    return request.copy(positions = positions)
}

/** Keeps the request and writes it where the app observes it. */
private fun BackendStore.savePutBottle(request: PutBottle): PutBottle {
    putBottles[request.id] = request
    publish("bottle_requests", request.id, request)
    return request
}

fun BackendServer.bottleRoutes() {
    route("GET", "cellars/{cellarId}/bottles") {
        store.cellar(uid, path("cellarId"))
        store.bottles.values.filter { it.cellarId == path("cellarId") }.map { store.userBottle(uid, it) }
    }
    route("GET", "cellars/{cellarId}/bottles/{bottleId}") {
        store.cellar(uid, path("cellarId"))
        store.userBottle(uid, store.bottle(path("cellarId"), path("bottleId")))
    }
    route("POST", "cellars/{cellarId}/bottles") {
        val cellar = store.cellar(uid, path("cellarId"))
        val request = json<CreateBottleRequest>()
        store.visibleWine(uid, request.wineId)
        store.addBottle(cellar.id, request.wineId, request.size, null, request.buyingPrice, request.realPrice, request.comment)
    }
    route("PATCH", "cellars/{cellarId}/bottles/{bottleId}") {
        store.cellar(uid, path("cellarId"))
        val request = json<UpdateBottleRequest>()
        val bottle = store.bottle(path("cellarId"), path("bottleId"))
        store.userBottle(uid, store.saveBottle(bottle.copy(
            comment = request.comment, buyingPrice = request.buyingPrice, realPrice = request.realPrice, size = request.size ?: bottle.size,
        )))
    }
    route("DELETE", "cellars/{cellarId}/bottles/{bottleId}") {
        store.cellar(uid, path("cellarId"))
        val removed = store.userBottle(uid, store.bottle(path("cellarId"), path("bottleId")))
        store.bottles.remove(removed.bottle.id)
        store.bottlesAndWinesUpdatedAt = now()
        store.emit(path("cellarId"), DalbetoEventType.BOTTLE_DRUNK, DalbetoEventCategory.BOTTLE, removed.bottle)
        // The stock alert fires when the wine's bottles left in the cellar fall to the threshold.
        val left = store.bottles.values.count { it.wineId == removed.wine.id && it.cellarId == path("cellarId") }
        if (left <= removed.userWineInfo.stockAlert) store.emit(path("cellarId"), DalbetoEventType.WINE_STOCK_ALERT, DalbetoEventCategory.WINE, removed.bottle)
        removed
    }
    route("POST", "cellars/{cellarId}/bottles/{bottleId}/move-to-storage") {
        store.cellar(uid, path("cellarId"))
        store.saveBottle(store.bottle(path("cellarId"), path("bottleId")).copy(positionId = null))
    }
    route("POST", "cellars/{cellarId}/bottles/{bottleId}/move-to-position/{positionId}") {
        store.cellar(uid, path("cellarId"))
        val bottle = store.bottle(path("cellarId"), path("bottleId"))
        store.saveBottle(bottle.copy(positionId = store.freePosition(path("cellarId"), path("positionId")).id))
    }
    route("GET", "cellars/{cellarId}/bottles/export") {
        store.cellar(uid, path("cellarId"))
        RawReply("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", xlsx(store.exportRows(path("cellarId"))))
    }

    route("POST", "bottle-requests") {
        val request = json<PutBottleRequest>()
        store.cellar(uid, request.cellarId)
        store.visibleWine(uid, request.wineId)
        if (request.quantity < 1) fail(400, "error.bottle.request.quantity.invalid")
        val putBottle = PutBottle(newId(), uid, request.wineId, request.cellarId, now(), now(), request.quantity, request.size, request.isSommelier, false)
        store.putBottlePrices[putBottle.id] = request.buyingPrice to request.realPrice
        // The answer is the request as made; the cellar's reports follow it.
        store.savePutBottle(store.withProposals(putBottle)).also { store.savePutBottle(store.withReports(it)) }
    }
    route("GET", "bottle-requests/{requestId}") { store.putBottle(uid, path("requestId")) }
    route("PATCH", "bottle-requests/{requestId}/sommelier-status") {
        val request = store.putBottle(uid, path("requestId"))
        store.savePutBottle(store.withReports(store.withProposals(request.copy(isSommelier = query("activate") == "true", updatedAt = now()))))
    }
    route("DELETE", "bottle-requests/{requestId}") {
        store.putBottles.remove(store.putBottle(uid, path("requestId")).id)
        store.putBottlePrices.remove(path("requestId"))
        Unit
    }
    route("POST", "bottle-requests/{requestId}/create-bottles") {
        val request = store.putBottle(uid, path("requestId"))
        if (request.ack) fail(409, "error.bottle.request.already.done")
        val body = json<CreateBottleFromRequestRequest>()
        // No positions given: the bottles go where the request holds them, as the cellar reported.
        val positions = body.positions?.takeIf { it.isNotEmpty() } ?: request.positions.values.take(request.quantity - body.storageQuantity)
        if (positions.size + body.storageQuantity > request.quantity) fail(400, "error.bottle.request.quantity.exceeded")
        positions.forEach { store.freePosition(request.cellarId, it) }
        val (buyingPrice, realPrice) = store.putBottlePrices.remove(request.id) ?: (null to null)
        val placed = (positions.map { it } + List(body.storageQuantity) { null }).map { positionId ->
            store.addBottle(request.cellarId, request.wineId, request.size, positionId, buyingPrice, realPrice)
        }
        store.savePutBottle(request.copy(ack = true, updatedAt = now(), positions = HashMap(placed.filter { it.positionId != null }.associate { it.id to it.positionId!! })))
        placed
    }
}

/** One row per bottle: what the wine is and where the bottle stands. */
private fun BackendStore.exportRows(cellarId: String): List<List<String>> {
    val header = listOf("Wine", "Domain", "Year", "Size (ml)", "Shelf", "Position", "Buying price", "Real price", "Comment", "Added at")
    return listOf(header) + bottles.values.filter { it.cellarId == cellarId }.sortedBy { it.addedAt }.map { bottle ->
        val wine = wines.getValue(bottle.wineId)
        val position = bottle.positionId?.let { positions[it] }
        val shelf = position?.let { shelves[it.shelfId] }
        listOf(
            wine.name.orEmpty(), wine.domain.orEmpty(), wine.year?.toString().orEmpty(), bottle.size?.toString().orEmpty(),
            shelf?.let { it.customName ?: it.name } ?: "Storage", position?.let { "${it.x},${it.y},${it.z}" }.orEmpty(),
            bottle.buyingPrice?.toString().orEmpty(), bottle.realPrice?.toString().orEmpty(), bottle.comment.orEmpty(), bottle.addedAt,
        )
    }
}

/** The smallest workbook spreadsheet programs open: one sheet of inline strings. */
fun xlsx(rows: List<List<String>>): ByteArray {
    fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    val sheet = rows.joinToString("", "<sheetData>", "</sheetData>") { row ->
        row.joinToString("", "<row>", "</row>") { "<c t=\"inlineStr\"><is><t>${esc(it)}</t></is></c>" }
    }
    val ns = "http://schemas.openxmlformats.org"
    val files = mapOf(
        "[Content_Types].xml" to """<Types xmlns="$ns/package/2006/content-types"><Default Extension="rels" ContentType="application/vnd.openxmlformats-package.relationships+xml"/><Default Extension="xml" ContentType="application/xml"/><Override PartName="/xl/workbook.xml" ContentType="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml"/><Override PartName="/xl/worksheets/sheet1.xml" ContentType="application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml"/></Types>""",
        "_rels/.rels" to """<Relationships xmlns="$ns/package/2006/relationships"><Relationship Id="rId1" Type="$ns/officeDocument/2006/relationships/officeDocument" Target="xl/workbook.xml"/></Relationships>""",
        "xl/workbook.xml" to """<workbook xmlns="$ns/spreadsheetml/2006/main" xmlns:r="$ns/officeDocument/2006/relationships"><sheets><sheet name="Bottles" sheetId="1" r:id="rId1"/></sheets></workbook>""",
        "xl/_rels/workbook.xml.rels" to """<Relationships xmlns="$ns/package/2006/relationships"><Relationship Id="rId1" Type="$ns/officeDocument/2006/relationships/worksheet" Target="worksheets/sheet1.xml"/></Relationships>""",
        "xl/worksheets/sheet1.xml" to """<worksheet xmlns="$ns/spreadsheetml/2006/main">$sheet</worksheet>""",
    )
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { zip ->
        files.forEach { (name, text) ->
            zip.putNextEntry(ZipEntry(name))
            zip.write("""<?xml version="1.0" encoding="UTF-8" standalone="yes"?>$text""".toByteArray())
            zip.closeEntry()
        }
    }
    return out.toByteArray()
}
