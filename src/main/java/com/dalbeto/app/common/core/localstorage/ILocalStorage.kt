/*
 * A store of string values under string keys, with write, read, delete and wipe.
 */
package com.dalbeto.app.common.core.localstorage

interface ILocalStorage {
    fun save(key: String, value: String)
    fun get(key: String): String
    fun remove(key: String)
    fun clear()
}
