/*
 * Supplies the region queries from the CommonDatabase binding, which the module resolves on each
 * invoke; if the binding is absent, it throws an Exception naming CommonDatabase.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.DBRegionQueries
import com.dalbeto.app.common.core.injection.container.PmwModule

internal class DBRegionQueriesFactory(private val module: PmwModule) : () -> DBRegionQueries {
    override fun invoke(): DBRegionQueries {
        val database = module.findFirst(CommonDatabase::class)
            ?: throw Exception("Binding does not exists for type : ${CommonDatabase::class}")
        return database.dBRegionQueries
    }
}
