/*
 * Contract for reading, saving and clearing one stored token string.
 */
package com.dalbeto.app.android.domain.storage

interface LocalStorage {
    fun getToken(): String?
    fun saveToken(token: String?)
}
