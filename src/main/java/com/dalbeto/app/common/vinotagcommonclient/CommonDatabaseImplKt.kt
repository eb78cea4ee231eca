/*
 * Gives callers the schema and a factory through extensions on CommonDatabase's class reference,
 * so they never name the internal implementation. The schema property returns the shared Schema
 * object. newInstance wraps a driver and three adapters in a new CommonDatabaseImpl.
 */
package com.dalbeto.app.common.vinotagcommonclient

import com.squareup.sqldelight.db.SqlDriver
import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.Db_designation
import com.dalbeto.app.common.Db_user_bottle
import com.dalbeto.app.common.Db_user_wine
import kotlin.reflect.KClass

public val KClass<CommonDatabase>.schema: SqlDriver.Schema
  get() = CommonDatabaseImpl.Schema

public fun KClass<CommonDatabase>.newInstance(
  driver: SqlDriver,
  db_designationAdapter: Db_designation.Adapter,
  db_user_bottleAdapter: Db_user_bottle.Adapter,
  db_user_wineAdapter: Db_user_wine.Adapter
): CommonDatabase = CommonDatabaseImpl(driver, db_designationAdapter, db_user_bottleAdapter,
    db_user_wineAdapter)
