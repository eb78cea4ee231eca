/*
 * Serializable record of an invitation to a cellar, naming the cellar, its owner and an invitee
 * whose email, user id or name may each be null; sentAt stays text until parsed with klock.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

@Serializable
data class CellarInvitation(
    val id: String,
    val email: String?,
    val userId: String?,
    val userName: String?,
    val cellarId: String,
    val cellarName: String,
    val ownerName: String,
    val sentAt: String,
    val code: String
) {
    // Parses the raw sentAt string into a time-zoned date.
    fun getSentAt_2(): DateTimeTz = DateTime.parse(sentAt)
}
