/*
 * Sends one message with a subject, content and an optional phone.
 */
package com.dalbeto.app.common.domain.dao

interface ContactDao {
    suspend fun send(subject: String, content: String, phone: String?)
}
