/*
 * Builds a ContactService whose only dependency, a ContactDao, is looked up in the PmwModule each
 * time the factory runs.
 */
package com.dalbeto.app.common.core.injection

import com.dalbeto.app.common.core.injection.container.PmwModule
import com.dalbeto.app.common.domain.dao.ContactDao
import com.dalbeto.app.common.domain.services.ContactService

internal class ContactServiceFactory(private val pmw: PmwModule) :
  () -> ContactService {
  override fun invoke(): ContactService {
    // A null lookup result throws a plain Exception naming ContactDao instead of passing null on.
    return ContactService(
      contactDao =
      pmw.findFirst(ContactDao::class) ?: throw Exception("Binding does not exists for type : ${ContactDao::class}")
    )
  }
}
