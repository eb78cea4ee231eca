/*
 * Gives the user wine queries from the CommonDatabase binding, resolved through the module on each
 * invoke; if no binding exists, an Exception naming CommonDatabase is thrown.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.DBUserWineQueries
import com.dalbeto.app.common.core.injection.container.PmwModule

internal class DBUserWineQueriesFactory(private val module: PmwModule) : () -> DBUserWineQueries {
    override fun invoke(): DBUserWineQueries {
        val database = module.findFirst(CommonDatabase::class)
            ?: throw Exception("Binding does not exists for type : ${CommonDatabase::class}")
        return database.dBUserWineQueries
    }
}
