package com.dalbeto.app.common.core.localstorage

import android.content.Context
import android.content.SharedPreferences

/**
 * The shared code's key-value store, kept in its own SharedPreferences file; a missing key reads
 * as an empty string.
 */
class LocalStorage(context: Context) : ILocalStorage {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    override fun save(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    override fun get(key: String): String = sharedPreferences.getString(key, null) ?: ""

    override fun remove(key: String) = sharedPreferences.edit().remove(key).apply()

    override fun clear() = sharedPreferences.edit().clear().apply()

    companion object {
        const val PREF_FILE_NAME = "dalbeto_common"
    }
}
