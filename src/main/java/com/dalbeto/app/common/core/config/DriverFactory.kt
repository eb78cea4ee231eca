/*
 * Builds Android SQLite drivers for the common schema, keeping the context that each driver needs
 * to open its file.
 */
package com.dalbeto.app.common.core.config

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import com.dalbeto.app.common.CommonDatabase

class DriverFactory(private val context: Context) {
    fun createDriver(databaseName: String): SqlDriver =
        AndroidSqliteDriver(CommonDatabase.Schema, context, name = databaseName)
}
