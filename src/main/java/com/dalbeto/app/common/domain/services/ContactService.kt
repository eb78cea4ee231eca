/*
 * Forwards contact messages to ContactDao, with phone defaulting to null, and marks the instance
 * never-frozen at construction.
 */
package com.dalbeto.app.common.domain.services

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.domain.dao.ContactDao

class ContactService(
    private val contactDao: ContactDao
) {

    init {
        ensureNeverFrozen()
    }

    suspend fun send(subject:String, content:String, phone:String? = null){
        return contactDao.send(subject, content, phone)
    }

}
