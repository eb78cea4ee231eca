/*
 * Holds serializable legal terms; createdAtTz parses the createdAt string each time it is read
 * instead of caching the result.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

/**
 * The legal terms.
 */
@Serializable
public data class DalbetoLegalTerms (
    val id: String,
    val content: String,
    val createdAt: String,
) {
    /**
     * Has no backing field, so it is not serialized; a malformed createdAt makes every read throw.
     */
    public val createdAtTz: DateTimeTz
        get() = DateTime.parse(createdAt)
}
