/*
 * Sends a contact message through the remote API as one mail request built from the subject, the
 * content and a phone number that may be null, and returns nothing.
 */
package com.dalbeto.app.common.dao.cloud

import co.touchlab.stately.ensureNeverFrozen

import com.dalbeto.app.common.dao.cloud.api.DalbetoApiService
import com.dalbeto.app.common.dao.cloud.models.request.SendMailRequest
import com.dalbeto.app.common.domain.dao.ContactDao

class CloudContactDao(private val apiService: DalbetoApiService) : ContactDao {
    /**
     * Stately makes any freeze attempt on this instance throw.
     */
    init {
        ensureNeverFrozen()
    }

    override suspend fun send(subject: String, content: String, phone: String?) {
        apiService.sendMail(
            SendMailRequest(
                subject,
                content,
                phone
            )
        )
    }
}
