package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.dao.cloud.CloudContactDao
import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.domain.dao.ContactDao

/**
 * Looks up DalbetoApiService through the module only when invoked. It throws an Exception naming
 * the type if there is no binding.
 */
internal class ContactDaoFactory(private val module: PmwModule) : () -> ContactDao {
    override fun invoke(): ContactDao {
        val service = module.findFirst(DalbetoApiService::class)
            ?: throw Exception("Binding does not exists for type : ${DalbetoApiService::class}")
        return CloudContactDao(service)
    }
}
