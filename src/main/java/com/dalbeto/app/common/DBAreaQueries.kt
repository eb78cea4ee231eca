/*
 * Reads and writes area rows. Each full-row read comes in two overloads: one returns Db_area rows,
 * the other passes the four column values to a caller's mapper. As a Transacter, it lets callers
 * group several inserts or deletes in one transaction.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface DBAreaQueries : Transacter {

    /**
     * The mapper receives id, name, regionId and countryId in that order, matching the fields of
     * Db_area.
     */
    fun <T : Any> getAll(mapper: Function4<String, String, String, String, T>): Query<T>

    fun getAll(): Query<Db_area>

    fun getAllIds(): Query<String>

    fun <T : Any> getById(id: String, mapper: Function4<String, String, String, String, T>): Query<T>

    fun getById(id: String): Query<Db_area>

    fun <T : Any> getByName(name: String, mapper: Function4<String, String, String, String, T>): Query<T>

    fun getByName(name: String): Query<Db_area>

    fun <T : Any> getByRegionId(id: String, mapper: Function4<String, String, String, String, T>): Query<T>

    fun getByRegionId(id: String): Query<Db_area>

    fun <T : Any> getByCountryId(id: String, mapper: Function4<String, String, String, String, T>): Query<T>

    fun getByCountryId(id: String): Query<Db_area>

    fun insert(
        id: String,
        name: String,
        regionId: String,
        countryId: String,
    )

    fun searchArea(areaId: String): Query<String>

    fun deleteAll()
}
