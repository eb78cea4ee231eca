/*
 * Returns the area queries held by the CommonDatabase binding, which it looks up through the
 * module on every invoke; a missing binding throws an Exception naming the type.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.DBAreaQueries
import com.dalbeto.app.common.core.injection.container.PmwModule

internal class DBAreaQueriesFactory(private val module: PmwModule) : () -> DBAreaQueries {
    override fun invoke(): DBAreaQueries {
        val database = module.findFirst(CommonDatabase::class)
            ?: throw Exception("Binding does not exists for type : ${CommonDatabase::class}")
        return database.dBAreaQueries
    }
}
