// Stands in for the Dalbeto back end's database (see BackendServer.kt): every record in memory,
// with the catalogue, the cellar and shelf models and the terms a fresh back end starts with.
package com.dalbeto.backend

import com.dalbeto.app.common.dao.cloud.models.request.SendMailRequest
import com.dalbeto.app.common.domain.models.Area
import com.dalbeto.app.common.domain.models.Bottle
import com.dalbeto.app.common.domain.models.Cellar
import com.dalbeto.app.common.domain.models.CellarInvitation
import com.dalbeto.app.common.domain.models.CellarRole
import com.dalbeto.app.common.domain.models.ConnectedCellarType
import com.dalbeto.app.common.domain.models.Country
import com.dalbeto.app.common.domain.models.DalbetoEvent
import com.dalbeto.app.common.domain.models.DalbetoEventCategory
import com.dalbeto.app.common.domain.models.DalbetoEventType
import com.dalbeto.app.common.domain.models.DalbetoLegalTerms
import com.dalbeto.app.common.domain.models.DalbetoTermsOfUse
import com.dalbeto.app.common.domain.models.DalbetoTriggerType
import com.dalbeto.app.common.domain.models.Department
import com.dalbeto.app.common.domain.models.Designation
import com.dalbeto.app.common.domain.models.DesignationType
import com.dalbeto.app.common.domain.models.Device
import com.dalbeto.app.common.domain.models.Notification
import com.dalbeto.app.common.domain.models.PaymentVerification
import com.dalbeto.app.common.domain.models.Position
import com.dalbeto.app.common.domain.models.Region
import com.dalbeto.app.common.domain.models.Shelf
import com.dalbeto.app.common.domain.models.ShelfStructure
import com.dalbeto.app.common.domain.models.ShelfType
import com.dalbeto.app.common.domain.models.TuyaCellarConfig
import com.dalbeto.app.common.domain.models.TuyaDevice
import com.dalbeto.app.common.domain.models.User
import com.dalbeto.app.common.domain.models.UserHasCellar
import com.dalbeto.app.common.domain.models.UserWineInfo
import com.dalbeto.app.common.domain.models.Wine
import com.dalbeto.app.common.domain.models.ZoneTemperature
import com.dalbeto.app.common.domain.models.operations.CreateWine
import com.dalbeto.app.common.domain.models.operations.PutBottle
import com.dalbeto.app.common.domain.utils.DateUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.longOrNull
import java.util.UUID

fun now(): String = DateUtils.nowIsoDateTime()

fun newId(): String = UUID.randomUUID().toString()

/** A date as the app sends it (ISO, or dd/MM/yyyy as typed in a form), kept and answered in ISO; blank is none. */
fun isoDate(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }?.let {
    val date = DateFormat("dd/MM/yyyy").tryParse(it, doThrow = false)
        ?: runCatching { DateTime.parse(it) }.getOrNull() ?: fail(400, "error.date.invalid")
    date.utc.toString(DateFormat.FORMAT2)
}

/** Writes a record where the app listens for it in Firestore, as the back end does after its work. */
inline fun <reified T> publish(collection: String, id: String, value: T) {
    @Suppress("UNCHECKED_CAST")
    val fields = plain(BackendServer.json.encodeToJsonElement(value)) as Map<String, Any?>
    FirebaseFirestore.getInstance().collection(collection).document(id).set(fields)
}

/** JSON as the maps, lists and plain values a Firestore document holds. */
fun plain(element: JsonElement): Any? = when (element) {
    is JsonObject -> element.mapValues { plain(it.value) }
    is JsonArray -> element.map { plain(it) }
    JsonNull -> null
    is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
}

/** An e-cellar as it leaves the factory. */
data class ECellarUnit(val deviceId: String, val macAddress: String, val modelId: String)

class BackendStore {
    val users = mutableMapOf<String, User>()
    val fcmTokens = mutableMapOf<String, Notification>()
    val termsOfUse = mutableListOf(DalbetoTermsOfUse("1", "Terms of use, version 1."))
    val legalTerms = mutableListOf(DalbetoLegalTerms("1", "Legal notices, version 1.", now()))

    val cellars = mutableMapOf<String, Cellar>()
    val members = mutableListOf<UserHasCellar>()
    val shelves = mutableMapOf<String, Shelf>()
    val positions = mutableMapOf<String, Position>()
    val devices = mutableMapOf<String, Device>()
    val tuyaDevices = mutableMapOf<String, TuyaDevice>()
    val bottles = mutableMapOf<String, Bottle>()
    val putBottles = mutableMapOf<String, PutBottle>()
    /** The buying and real prices each put-bottle request gives its bottles. */
    val putBottlePrices = mutableMapOf<String, Pair<Int?, Int?>>()

    val wines = mutableMapOf<String, Wine>()
    /** Keyed "userId/wineId". */
    val wineInfos = mutableMapOf<String, UserWineInfo>()
    val wineRequests = mutableMapOf<String, CreateWine>()
    /** Label recognition: the hash of each label photo a wine was created from. */
    val labelHashes = mutableMapOf<String, String>()
    val requestLabelHashes = mutableMapOf<String, String>()

    val invitations = mutableMapOf<String, CellarInvitation>()
    val events = mutableListOf<DalbetoEvent>()
    val readEvents = mutableMapOf<String, MutableSet<String>>()

    val payments = mutableMapOf<String, PaymentVerification>()
    /** Store purchase tokens the store has taken money for: none unless a test adds one. */
    val paidTokens = mutableSetOf<String>()
    val creditedPayments = mutableSetOf<String>()
    /** Mails sent by users: (user id, mail). */
    val mails = mutableListOf<Pair<String, SendMailRequest>>()

    // Country codes are lowercase, as the app looks them up.
    val countries = listOf(Country("fr", "France"), Country("it", "Italy"), Country("es", "Spain"))
    val departments = listOf(
        Department("fr-21", "Côte-d'Or", "21", "fr"),
        Department("fr-33", "Gironde", "33", "fr"),
        Department("fr-51", "Marne", "51", "fr"),
    )
    val regions = listOf(
        Region("bordeaux", "Bordeaux", "fr"), Region("bourgogne", "Bourgogne", "fr"),
        Region("champagne", "Champagne", "fr"), Region("toscana", "Toscana", "it"), Region("rioja", "Rioja", "es"),
    )
    val areas = listOf(
        Area("medoc", "Médoc", "bordeaux", "fr"), Area("cote-de-nuits", "Côte de Nuits", "bourgogne", "fr"),
        Area("chianti", "Chianti", "toscana", "it"),
    )
    val designations = listOf(
        Designation("pauillac", "Pauillac", "medoc", "bordeaux", "fr", DesignationType.AOC),
        Designation("gevrey-chambertin", "Gevrey-Chambertin", "cote-de-nuits", "bourgogne", "fr", DesignationType.AOC),
        Designation("champagne", "Champagne", "", "champagne", "fr", DesignationType.AOC),
        Designation("chianti-classico", "Chianti Classico", "chianti", "toscana", "it", DesignationType.UNKNOWN),
    )
    val catalogueUpdatedAt = now()
    var bottlesAndWinesUpdatedAt = now()

    /** Shelf models, as shelves without a cellar. */
    val shelfReferences = mutableMapOf<String, ShelfStructure>()
    val cellarReferences = mutableListOf<Cellar>()
    /**
     * The e-cellars that exist, claimed or not, as the factory registers them: the id each gives
     * over Bluetooth, its MAC address (printed in its QR code) and its model.
     */
    val eCellars = listOf(ECellarUnit("5d3f8a2c-1b4e-4f6a-9c7d-2e8b0a6f4c13", "24:6F:28:A1:B2:C3", "ref-ecellar"))
    val tuyaConfigs = listOf(
        TuyaCellarConfig("cwc7", ConnectedCellarType.TUYA_ATLAN_MILLESIME_CWC7, "product-cwc7"),
        TuyaCellarConfig("cwc8", ConnectedCellarType.TUYA_VINOPRO_BIBU_CWC8, "product-cwc8"),
    )

    init {
        shelfReference("shelf-classic", "Classic shelf", ShelfType.CLASSIC, columns = 6, rows = 2, minLevels = 1, maxLevels = 2)
        shelfReference("shelf-labelview", "Label view shelf", ShelfType.LABEL_VIEW, columns = 2, rows = 5, minLevels = 1, maxLevels = 1)
        val zones = listOf(ZoneTemperature(0, 12f, 5, 12f, "single"), ZoneTemperature(0, 6f, 2, 8f, "dual"), ZoneTemperature(3, 16f, 5, 18f, "dual"))
        cellarReference("ref-classic", "Classic 60", "classic", null, zones)
        cellarReference("ref-ecellar", "E-Cellar 60", "connected", ConnectedCellarType.ECELLAR, zones)
        // One zone set anywhere from 5 to 20 °C, as the Tuya model's controls allow.
        cellarReference("ref-cwc7", "Millesime CWC7", "atlan_millesime", ConnectedCellarType.TUYA_ATLAN_MILLESIME_CWC7, listOf(ZoneTemperature(0, 5f, 5, 20f, "single")))
    }

    private fun shelfReference(id: String, name: String, type: ShelfType, columns: Int, rows: Int, minLevels: Int, maxLevels: Int) {
        val shelf = Shelf(id, name, null, null, now(), now(), false, 0, null, null, 0, 0, 0, type, minLevels, maxLevels, minLevels)
        val cells = (0 until minLevels).flatMap { z -> (0 until rows).flatMap { y -> (0 until columns).map { x -> Position(newId(), id, false, x, y, z) } } }
        shelfReferences[id] = ShelfStructure(shelf, cells)
    }

    private fun cellarReference(id: String, name: String, brand: String, type: ConnectedCellarType?, zones: List<ZoneTemperature>) {
        cellarReferences += Cellar(
            id = id, cellarReferenceId = null, cellarReferenceName = null, name = name, brand = brand, buyAt = null,
            bottleCount = 0, editedAt = now(), createdAt = now(), available = true, connectedType = type,
            maxShelves = 6, minShelves = 2, maxBottles = 60, documentationUrl = null, maintenance = null,
            premiumEndAt = null, filterChangedAt = null, compatibleShelves = shelfReferences.keys.toList(),
            temperatures = zones, temperatureMode = zones.first().mode,
        )
    }

    // Access rules shared by the routes

    fun user(uid: String): User = users[uid] ?: fail(404, "error.user.not.found")

    fun membership(uid: String, cellarId: String): UserHasCellar =
        members.firstOrNull { it.userId == uid && it.cellarId == cellarId } ?: fail(404, "error.cellar.not.found")

    /** The cellar, as a member sees it; others are told it does not exist. */
    fun cellar(uid: String, cellarId: String): Cellar {
        membership(uid, cellarId)
        return cellarView(cellars.getValue(cellarId))
    }

    fun eCellar(deviceId: String): ECellarUnit = eCellars.firstOrNull { it.deviceId == deviceId } ?: fail(404, "error.device.not.found")

    fun ownedCellar(uid: String, cellarId: String): Cellar {
        if (membership(uid, cellarId).role != CellarRole.OWNER) fail(403, "error.cellar.not.owner")
        return cellars.getValue(cellarId)
    }

    fun cellarView(cellar: Cellar) = cellar.copy(bottleCount = bottles.values.count { it.cellarId == cellar.id })

    fun userCellarIds(uid: String) = members.filter { it.userId == uid }.map { it.cellarId }

    fun cellarShelves(cellarId: String) = shelves.values.filter { it.cellarId == cellarId }.sortedBy { it.position }

    fun shelfStructure(shelf: Shelf) = ShelfStructure(shelf, positions.values.filter { it.shelfId == shelf.id }.sortedWith(compareBy({ it.z }, { it.y }, { it.x })))

    fun shelf(cellarId: String, shelfId: String): Shelf =
        shelves[shelfId]?.takeIf { it.cellarId == cellarId } ?: fail(404, "error.shelf.not.found")

    fun bottle(cellarId: String, bottleId: String): Bottle =
        bottles[bottleId]?.takeIf { it.cellarId == cellarId } ?: fail(404, "error.bottle.not.found")

    /** A free, enabled position of the cellar. */
    fun freePosition(cellarId: String, positionId: String): Position {
        val position = positions[positionId]?.takeIf { shelves[it.shelfId]?.cellarId == cellarId } ?: fail(404, "error.position.not.found")
        if (position.disabled) fail(400, "error.position.disabled")
        if (bottles.values.any { it.positionId == positionId }) fail(409, "error.position.not.free")
        return position
    }

    fun saveBottle(bottle: Bottle): Bottle {
        bottles[bottle.id] = bottle
        bottlesAndWinesUpdatedAt = now()
        return bottle
    }

    /** The bottles on these positions go to storage, or are deleted; answers them as they end. */
    fun clearPositions(positionIds: Collection<String>, delete: Boolean): List<Bottle> =
        bottles.values.filter { it.positionId in positionIds }.map { bottle ->
            if (delete) bottles.remove(bottle.id)!!.also { bottlesAndWinesUpdatedAt = now() } else saveBottle(bottle.copy(positionId = null))
        }

    fun wineInfo(uid: String, wineId: String): UserWineInfo =
        wineInfos.getOrPut("$uid/$wineId") { UserWineInfo(newId(), uid, wineId, favorite = false, stockAlert = -1) }

    fun emit(cellarId: String, type: DalbetoEventType, category: DalbetoEventCategory, bottle: Bottle? = null, userId: String? = null) {
        val shelfId = bottle?.positionId?.let { positions[it]?.shelfId }
        events += DalbetoEvent(
            newId(), category, type, DalbetoTriggerType.USER, now(), now(), cellarId = cellarId, shelfId = shelfId,
            positionId = bottle?.positionId, bottleId = bottle?.id, wineId = bottle?.wineId, data_userId = userId,
        )
    }

    /** Removes a cellar and everything in it. */
    fun deleteCellar(cellarId: String) {
        val shelfIds = shelves.values.filter { it.cellarId == cellarId }.map { it.id }.toSet()
        cellars.remove(cellarId)
        members.removeAll { it.cellarId == cellarId }
        shelves.keys.removeAll(shelfIds)
        positions.values.removeAll { it.shelfId in shelfIds }
        bottles.values.removeAll { it.cellarId == cellarId }
        putBottles.values.removeAll { it.cellarId == cellarId }
        invitations.values.removeAll { it.cellarId == cellarId }
        devices.values.removeAll { it.cellarId == cellarId }
        tuyaDevices.values.removeAll { it.cellarId == cellarId }
        bottlesAndWinesUpdatedAt = now()
    }
}
