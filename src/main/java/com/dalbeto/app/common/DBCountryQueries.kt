/*
 * Reads and writes country rows with the same two-overload pattern as the area queries: each read
 * returns either Db_country rows or the result of a two-String mapper.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface DBCountryQueries : Transacter {

    fun <T : Any> getAll(mapper: Function2<String, String, T>): Query<T>

    fun getAll(): Query<Db_country>

    fun getAllIds(): Query<String>

    fun <T : Any> getById(id: String, mapper: Function2<String, String, T>): Query<T>

    fun getById(id: String): Query<Db_country>

    fun <T : Any> getByName(name: String, mapper: Function2<String, String, T>): Query<T>

    fun getByName(name: String): Query<Db_country>

    fun insert(id: String, name: String)

    /**
     * searchCountry yields plain String values, not Db_country rows.
     */
    fun searchCountry(countryId: String): Query<String>

    fun deleteAll()
}
