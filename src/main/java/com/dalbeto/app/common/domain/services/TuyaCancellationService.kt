/*
 * Keeps a list of unfinished Tuya cellar creations in local storage as one JSON string under a
 * fixed key. Each public method reads and decodes the whole list, changes a copy, and encodes and
 * saves it back only when the content changed.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen
import com.dalbeto.app.common.core.localstorage.LocalStorage
import com.dalbeto.app.common.domain.models.operations.CancelCreateTuyaCellar
import com.dalbeto.app.common.domain.models.operations.decodeCancelCreateTuyaCellarListFromJson
import com.dalbeto.app.common.domain.models.operations.encodeCancelCreateTuyaCellarListToJson

/**
 * Service for managing Tuya cellars whose creation was started but not finished.
 */
class TuyaCancellationService(
    private val localStorage: LocalStorage
) {
    init {
        ensureNeverFrozen()
    }

    /**
     * Reads from storage on every call, because this service caches nothing.
     */
    fun getCellarsList(): List<CancelCreateTuyaCellar> =
        decodeCancelCreateTuyaCellarListFromJson(
            localStorage.get(
                "CELLARS_CREATION_INITIATED_BUT_NOT_FINISHED"
            )
        )

    private fun storeList(list: List<CancelCreateTuyaCellar>) {
        localStorage.save(
            "CELLARS_CREATION_INITIATED_BUT_NOT_FINISHED",
            encodeCancelCreateTuyaCellarListToJson(list)
        )
    }


    /**
     * Duplicates, judged by equality, are skipped, so appending the same record twice stores it
     * once.
     */
    fun appendTuyaCellarInLocalList(cellar: CancelCreateTuyaCellar) {
        val list = getCellarsList()
        if (!list.contains(cellar)) {
            storeList(list + cellar)
        }
    }

    fun removeTuyaCellarFromLocalList(
        cellarId: String,
        tuyaDeviceId: String,
    ) {
        val list = getCellarsList()
        // Keeps every entry unless both IDs match, so an entry with the same cellar ID but another
        // device ID stays.
        val updatedList = list.filter { it.tuyaDeviceId != tuyaDeviceId || it.cellarId != cellarId }
        if (list != updatedList) {
            storeList(updatedList)
        }
    }

    fun removeTuyaCellarFromLocalList(cancelCreateTuyaCellar: CancelCreateTuyaCellar) {
        val list = getCellarsList()
        if (list.contains(cancelCreateTuyaCellar)) {
            storeList(list.filter { it != cancelCreateTuyaCellar })
        }
    }
}
