/*
 * Serializable payload with required subject and body, plus optional phone.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class SendMailRequest(
    val subject: String,
    val body: String,
    val phone: String? = null,
)
