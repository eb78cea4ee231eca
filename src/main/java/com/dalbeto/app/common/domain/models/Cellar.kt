/*
 * Models a serializable cellar record and derives convenience views from its raw fields.
 * Timestamps are stored as strings and parsed with klock each time a DateTimeTz property is read.
 * Picture maps yield their first entry in iteration order as a default. Temperature zones are
 * grouped and counted by mode. Connection flags delegate to ConnectedCellarType and return false
 * when no type is set.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.dalbeto.app.common.domain.serialization.ConnectedCellarTypeEnumSerializer
import kotlinx.serialization.Serializable

/**
 * connectedType uses a custom serializer and defaults to null, so a payload without it reads as
 * not connected.
 */
@Serializable
data class Cellar(
    val id: String,
    val cellarReferenceId: String?,
    val cellarReferenceName: String?,
    val name: String,
    val brand: String?,
    val buyAt: String?,
    val bottleCount: Int,
    val editedAt: String,
    val createdAt: String,
    val available: Boolean,
    @Serializable(ConnectedCellarTypeEnumSerializer::class)
    val connectedType: ConnectedCellarType? = null,
    val maxShelves: Int,
    val minShelves: Int,
    val maxBottles: Int,
    val pictures: Map<String, PictureObject>? = null,
    val signagePictures: Map<String, PictureObject>? = null,
    val documentationUrl: String?,
    val maintenance: String?,
    val premiumEndAt: String?,

    val filterChangedAt: String?,
    val hasFilter: Boolean = true,
    val compatibleShelves: List<String>,
    val temperatures: List<ZoneTemperature>,
    val temperatureMode: String,
    val serialNumber: String? = null,
) {

    fun hasSerialNumber(): Boolean = serialNumber != null

    fun hasPictures(): Boolean = pictures != null && pictures.isNotEmpty()

    val defaultPicture: PictureObject?
        get() = if (hasPictures())
            /**
             * hasPictures has already ruled out an empty map, so first() cannot throw here; the
             * safe calls only satisfy the nullable type.
             */
            pictures?.values?.first()
        else
            null

    fun hasSignagePictures(): Boolean = signagePictures != null && signagePictures.isNotEmpty()


    /**
     * Unlike defaultPicture, this uses firstOrNull, so an empty map gives null without a separate
     * check.
     */
    val signagePicture: PictureObject?
        get() = signagePictures?.values?.firstOrNull()


    val buyAtDateTime: DateTimeTz?
        get() = buyAt?.run {
            DateTime.parse(this)
        }


    /**
     * createdAt is non-null, so there is no null fallback, and every read parses the string again.
     */
    val createdAtDateTime: DateTimeTz
        get() = DateTime.parse(createdAt)

    val editedAtDateTime: DateTimeTz
        get() = DateTime.parse(editedAt)

    val filterChangedAtDateTime: DateTimeTz?
        get() = filterChangedAt?.let {
            DateTime.parse(it)
        }

    val isInMaintenance get() = maintenance != null

    val availableZoneTemperatureModes: List<String>
        get() = this.temperatures.map { it.mode }.distinct()

    val distinctAvailableZoneTemperature: List<CellarTemperatureMode>
        get() {
            // Groups zones by mode in order of first appearance, e.g. zone modes [A, B, A] give
            // [A: 2 zones, B: 1 zone].
            val result = mutableListOf<CellarTemperatureMode>()
            for (temperature in temperatures) {
                // Try to find in accumulator if mode has already appeared, otherwise append a
                // container
                var i = result.indexOfFirst { it.mode == temperature.mode }
                if (i == -1) {
                    result.add(
                        CellarTemperatureMode(temperature.mode, 0)
                    )
                    // The new entry is appended last, so its index is size - 1; it starts at 0, so
                    // the shared increment below brings it to 1.
                    i = result.size - 1
                }

                // Increment number of zone for this mode
                result[i].numberOfZones++
            }

            return result
        }

    fun getZoneTemperaturesForMode(mode: String): List<ZoneTemperature> =
        temperatures.filter { it.mode == mode }

    val currentModeZoneTemperatures: List<ZoneTemperature>
        get() = getZoneTemperaturesForMode(temperatureMode)

    /**
     * Gives 0 when temperatureMode matches no zone, e.g. mode X while zones are only in A and B.
     */
    val currentModeZonesCount: Int
        get() = distinctAvailableZoneTemperature.firstOrNull { it.mode == temperatureMode }?.numberOfZones
            ?: 0

    val isConnected: Boolean
        get() = connectedType != null

    val isBothECellarAndTuyaConnected: Boolean
        get() = connectedType?.isBothECellarAndTuya() ?: false

    val isECellar: Boolean
        get() = connectedType?.isECellar() ?: false

    val isTuyaConnected: Boolean
        get() = connectedType?.isTuya() ?: false
}
