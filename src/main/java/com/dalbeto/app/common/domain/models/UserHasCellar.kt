/*
 * Serializable record of a user's membership in a cellar, storing the join time as text and
 * deriving the parsed time and owner check from it.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

@Serializable
data class UserHasCellar(
    val userId: String,
    val userName: String,
    val cellarId: String,
    val role: CellarRole,
    val joinedAt: String  // converted to DateTimeTz via DateTime.parse()
) {
    /**
     * Parsed again on every read, since nothing is cached.
     */
    val joinedAtDateTime: DateTimeTz
        get() = DateTime.parse(joinedAt)

    val isOwner: Boolean
        get() = role == CellarRole.OWNER
}
