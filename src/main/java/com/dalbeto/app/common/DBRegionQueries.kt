/*
 * Reads and writes region rows, each linked to a country id. Reads return Db_region rows or pass
 * three Strings to a mapper, and insert takes three values as well.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface DBRegionQueries : Transacter {

    fun <T : Any> getAll(mapper: Function3<String, String, String, T>): Query<T>

    fun getAll(): Query<Db_region>

    fun getAllIds(): Query<String>

    fun <T : Any> getById(id: String, mapper: Function3<String, String, String, T>): Query<T>

    fun getById(id: String): Query<Db_region>

    fun <T : Any> getByName(name: String, mapper: Function3<String, String, String, T>): Query<T>

    fun getByName(name: String): Query<Db_region>

    fun <T : Any> getByCountryId(id: String, mapper: Function3<String, String, String, T>): Query<T>

    fun getByCountryId(id: String): Query<Db_region>

    fun insert(
        id: String,
        name: String,
        countryId: String,
    )

    /**
     * searchRegion yields String values, not Db_region rows.
     */
    fun searchRegion(regionId: String): Query<String>

    fun deleteAll()
}
