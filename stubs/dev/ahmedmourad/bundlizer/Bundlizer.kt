// Stands in for Bundlizer (not served): puts a @Serializable value into a Bundle and reads it back,
// here as its JSON text under one key.
package dev.ahmedmourad.bundlizer

import android.os.Bundle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object Bundlizer {

    private const val KEY = "bundlizer_json"

    private val json = Json {
        allowStructuredMapKeys = true
        allowSpecialFloatingPointValues = true
    }

    fun <T> bundle(serializer: KSerializer<T>, obj: T): Bundle =
        Bundle().apply { putString(KEY, json.encodeToString(serializer, obj)) }

    fun <T> unbundle(serializer: KSerializer<T>, bundle: Bundle): T =
        json.decodeFromString(serializer, requireNotNull(bundle.getString(KEY)) { "Bundle was not made by Bundlizer" })
}

fun <T> T.bundle(serializer: KSerializer<T>): Bundle = Bundlizer.bundle(serializer, this)

fun <T> KSerializer<T>.bundle(value: T): Bundle = Bundlizer.bundle(this, value)

fun <T> Bundle.unbundle(serializer: KSerializer<T>): T = Bundlizer.unbundle(serializer, this)

fun <T> KSerializer<T>.unbundle(bundle: Bundle): T = Bundlizer.unbundle(this, bundle)
