/*
 * Returns the user bottle queries held by the CommonDatabase binding, looked up through the module
 * only when invoked; if there is no binding, it throws an Exception naming the type.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.DBUserBottleQueries
import com.dalbeto.app.common.core.injection.container.PmwModule

internal class DBUserBottleQueriesFactory(private val module: PmwModule) : () -> DBUserBottleQueries {
    override fun invoke(): DBUserBottleQueries {
        val database = module.findFirst(CommonDatabase::class)
            ?: throw Exception("Binding does not exists for type : ${CommonDatabase::class}")
        return database.dBUserBottleQueries
    }
}
