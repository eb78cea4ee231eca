/*
 * Acts as the database entry point, exposing one query object per table. Its companion provides
 * the schema and a factory that builds an instance from a SqlDriver plus three column adapters.
 */
package com.dalbeto.app.common

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.dalbeto.app.common.vinotagcommonclient.schema
import com.dalbeto.app.common.vinotagcommonclient.newInstance

interface CommonDatabase : Transacter {

    val dBAreaQueries: DBAreaQueries

    val dBCountryQueries: DBCountryQueries

    val dBDesignationQueries: DBDesignationQueries

    val dBRegionQueries: DBRegionQueries

    val dBUserBottleQueries: DBUserBottleQueries

    val dBUserWineQueries: DBUserWineQueries

    companion object {

        /**
         * Schema is a getter, so it is computed from the class on each read rather than stored.
         */
        val Schema: SqlDriver.Schema
            get() = CommonDatabase::class.schema

        /**
         * Lets callers write CommonDatabase(driver, ...). The three adapters belong to the tables
         * whose queries use the DesignationType, PictureObjectContainer, WineRobe or Vintage
         * types.
         */
        operator fun invoke(
            driver: SqlDriver,
            db_designationAdapter: Db_designation.Adapter,
            db_user_bottleAdapter: Db_user_bottle.Adapter,
            db_user_wineAdapter: Db_user_wine.Adapter,
        ): CommonDatabase = CommonDatabase::class.newInstance(
            driver,
            db_designationAdapter,
            db_user_bottleAdapter,
            db_user_wineAdapter,
        )
    }
}
