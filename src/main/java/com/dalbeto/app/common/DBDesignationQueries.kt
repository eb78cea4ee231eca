/*
 * Reads and writes designations, each tied to an area id, a region id and a country id and
 * carrying a DesignationType. Reads return Db_designation rows or pass six values to a mapper
 * whose last argument is the DesignationType, the same type as insert's last parameter.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.dalbeto.app.common.domain.models.DesignationType

interface DBDesignationQueries : Transacter {

    fun <T : Any> getAll(mapper: Function6<String, String, String, String, String, DesignationType, T>): Query<T>

    fun getAll(): Query<Db_designation>

    fun getAllIds(): Query<String>

    /**
     * Filters by a collection of types and yields single String values rather than rows.
     */
    fun getAllIdsByType(types: Collection<DesignationType>): Query<String>

    fun <T : Any> getById(id: String, mapper: Function6<String, String, String, String, String, DesignationType, T>): Query<T>

    fun getById(id: String): Query<Db_designation>

    fun <T : Any> getByName(name: String, mapper: Function6<String, String, String, String, String, DesignationType, T>): Query<T>

    fun getByName(name: String): Query<Db_designation>

    fun <T : Any> getByAreaId(id: String, mapper: Function6<String, String, String, String, String, DesignationType, T>): Query<T>

    fun getByAreaId(id: String): Query<Db_designation>

    fun <T : Any> getByRegionId(id: String, mapper: Function6<String, String, String, String, String, DesignationType, T>): Query<T>

    fun getByRegionId(id: String): Query<Db_designation>

    fun <T : Any> getByCountryId(id: String, mapper: Function6<String, String, String, String, String, DesignationType, T>): Query<T>

    fun getByCountryId(id: String): Query<Db_designation>

    fun insert(
        id: String,
        name: String,
        areaId: String,
        regionId: String,
        countryId: String,
        type: DesignationType,
    )

    /**
     * Unlike the other lookups, designationId is nullable here and in
     * searchDesignationByIdNameAndType, so callers may pass null.
     */
    fun searchDesignation(designationId: String?): Query<String>

    fun searchDesignationByIdNameAndType(designationId: String?, types: Collection<DesignationType>): Query<String>

    fun deleteAll()
}
