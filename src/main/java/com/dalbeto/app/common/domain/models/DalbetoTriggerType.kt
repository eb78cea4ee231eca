/*
 * Enumerates event trigger kinds, each carrying a key and a value string. The serialized name of
 * each constant always equals its value, so JSON text and fromValue accept the same strings.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DalbetoTriggerType(val key: String, val value: String) {
    @SerialName("unknown")
    UNKNOWN("event_trigger_type_unknown", "unknown"),
    @SerialName("cellar")
    CELLAR("event_trigger_type_cellar", "cellar"),
    @SerialName("user")
    USER("event_trigger_type_user", "user"),
    @SerialName("cron")
    CRON("event_trigger_type_cron", "cron");

    companion object {
        /**
         * Does a linear scan comparing value exactly, so case matters. Any string that does not
         * match falls back to UNKNOWN instead of throwing, for example "Cron" or "".
         */
        fun fromValue(v: String): DalbetoTriggerType =
            values().find { it.value == v } ?: UNKNOWN
    }
}
