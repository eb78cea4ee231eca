package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudPremiumDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.PremiumDao

/**
 * The DalbetoApiService lookup is deferred to invoke. If the binding is absent, it throws an
 * Exception instead of returning a null DAO.
 */
internal class PremiumDaoFactory(private val module: PmwModule) : () -> PremiumDao {
    override fun invoke(): PremiumDao {
        val service = module.findFirst(DalbetoApiService::class)
            ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")
        return CloudPremiumDao(service)
    }
}
