/*
 * Returns the designation queries of the CommonDatabase binding, resolving the database through
 * the module each time it is invoked and throwing an Exception naming the type when the binding is
 * absent.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.CommonDatabase
import com.dalbeto.app.common.DBDesignationQueries
import com.dalbeto.app.common.core.injection.container.PmwModule

internal class DBDesignationQueriesFactory(private val module: PmwModule) : () -> DBDesignationQueries {
    override fun invoke(): DBDesignationQueries {
        val database = module.findFirst(CommonDatabase::class)
            ?: throw Exception("Binding does not exists for type : ${CommonDatabase::class}")
        return database.dBDesignationQueries
    }
}
