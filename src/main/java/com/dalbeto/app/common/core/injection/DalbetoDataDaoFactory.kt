package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudDataDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.DalbetoDataDao

/**
 * Keeps the module so the DalbetoApiService lookup runs at invoke time. A missing binding throws
 * an Exception naming the type.
 */
internal class DalbetoDataDaoFactory(private val module: PmwModule) : () -> DalbetoDataDao {
    override fun invoke(): DalbetoDataDao {
        val service = module.findFirst(DalbetoApiService::class)
            ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")
        return CloudDataDao(service)
    }
}
