/*
 * Keeps the auth token in a private SharedPreferences file behind the LocalStorage interface. Each
 * write opens an editor and ends with apply(), which updates the in-memory values at once and
 * writes to disk asynchronously, so a getString right after a put already sees the new value.
 */
package com.dalbeto.app.android.storage

import android.content.Context
import android.content.SharedPreferences

import com.dalbeto.app.android.domain.storage.LocalStorage

/**
 * {@link LocalStorage} implementation using {@link SharedPreferences}
 */
class SharedPreferencesLocalStorage(context: Context) : LocalStorage {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Wipes every key in the preferences file, not only the token.
     */
    fun clear() = sharedPreferences.edit().clear().apply()

    override fun saveToken(token: String?) {
        // The let block returns Unit, never null, so removeToken runs only when token is null;
        // saving null therefore deletes the key rather than storing it.
        token?.let { putString(KEY_TOKEN, it) } ?: removeToken()
    }

    override fun getToken(): String? = getString(KEY_TOKEN)

    fun removeToken() = removeString(KEY_TOKEN)

    fun putString(key: String, value: String?) {
        sharedPreferences.edit()
            .putString(key, value)
            .apply()
    }

    fun removeString(key: String) = sharedPreferences.edit()
        .remove(key)
        .apply()

    /**
     * Returns null when the key has never been set or was removed.
     */
    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    companion object {
        const val PREF_FILE_NAME = "dalbeto"
        const val KEY_TOKEN = "KEY_TOKEN"
    }
}
