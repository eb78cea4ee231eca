/*
 * Lists vintage quality grades, each with an id string identical to its serialized name. Decoding
 * JSON and calling fromValue therefore map the same text to the same constant.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Vintage(val id: String) {
    @SerialName("vintage_unknown")
    UNKNOWN("vintage_unknown"),
    @SerialName("vintage_mediocre")
    MEDIOCRE("vintage_mediocre"),
    @SerialName("vintage_medium")
    MEDIUM("vintage_medium"),
    @SerialName("vintage_good")
    GOOD("vintage_good"),
    @SerialName("vintage_very_good")
    VERY_GOOD("vintage_very_good"),
    @SerialName("vintage_great")
    GREAT("vintage_great"),
    @SerialName("vintage_very_great")
    VERY_GREAT("vintage_very_great"),
    @SerialName("vintage_excellent")
    EXCELLENT("vintage_excellent"),
    @SerialName("vintage_exceptional")
    EXCEPTIONAL("vintage_exceptional"),
    @SerialName("vintage_century")
    CENTURY("vintage_century");

    companion object {
        /**
         * Does an exact match on id. A null argument never equals any id, so it falls back to
         * UNKNOWN. For example, "vintage_good" gives GOOD, while null or "good" give UNKNOWN.
         */
        fun fromValue(value: String?): Vintage =
            Vintage.values().find { it.id == value } ?: UNKNOWN
    }
}
