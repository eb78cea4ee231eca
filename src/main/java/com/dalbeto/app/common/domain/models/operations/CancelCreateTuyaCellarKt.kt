@file:JvmName("CancelCreateTuyaCellarKt")

package com.dalbeto.app.common.domain.models.operations

import com.dalbeto.app.common.utils.nullIfEmpty
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Converts a list of CancelCreateTuyaCellar to a JSON string.
 */
fun encodeCancelCreateTuyaCellarListToJson(list: List<CancelCreateTuyaCellar>): String {
    // An empty list encodes as "[]", which the decoder below reads back.
    return Json.encodeToString(ListSerializer(CancelCreateTuyaCellar.serializer()), list)
}

/**
 * Converts a JSON string to a list of CancelCreateTuyaCellar.
 * Null or empty strings yield an empty list.
 */
fun decodeCancelCreateTuyaCellarListFromJson(jsonString: String?): List<CancelCreateTuyaCellar> {
    // Handle null or empty JSON strings
    val stringToParse = jsonString?.nullIfEmpty() ?: "[]"
    // The default Json rejects unknown keys, so extra fields or malformed text throw.
    return Json.decodeFromString(ListSerializer(CancelCreateTuyaCellar.serializer()), stringToParse)
}
