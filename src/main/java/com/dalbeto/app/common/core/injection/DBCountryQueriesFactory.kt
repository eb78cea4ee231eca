/*
 * Gives the country queries from the CommonDatabase binding, which is found through the module at
 * invoke time; if no binding exists, it throws an Exception naming CommonDatabase.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.DBCountryQueries
import com.dalbeto.app.common.core.injection.container.PmwModule

internal class DBCountryQueriesFactory(private val module: PmwModule) : () -> DBCountryQueries {
    override fun invoke(): DBCountryQueries {
        val database = module.findFirst(CommonDatabase::class)
            ?: throw Exception("Binding does not exists for type : ${CommonDatabase::class}")
        return database.dBCountryQueries
    }
}
