/*
 * Enumerates wine colour and style variants, each with an id equal to its serialized name.
 * fromValue turns stored or received strings back into a constant.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WineRobe(val id: String) {
    @SerialName("wine_red")
    WINE_RED("wine_red"),
    @SerialName("wine_red_sparkling")
    WINE_RED_SPARKLING("wine_red_sparkling"),
    @SerialName("wine_red_sweet")
    WINE_RED_SWEET("wine_red_sweet"),
    @SerialName("wine_rose")
    WINE_ROSE("wine_rose"),
    @SerialName("wine_rose_sparkling")
    WINE_ROSE_SPARKLING("wine_rose_sparkling"),
    @SerialName("wine_white")
    WINE_WHITE("wine_white"),
    @SerialName("wine_white_sparkling")
    WINE_WHITE_SPARKLING("wine_white_sparkling"),
    @SerialName("wine_white_sweet")
    WINE_WHITE_SWEET("wine_white_sweet"),
    @SerialName("wine_unknown")
    WINE_UNKNOWN("wine_unknown");

    companion object {
        /**
         * Compares the whole id exactly. Null, blank or partial strings such as "red" fall back to
         * WINE_UNKNOWN, while "wine_red" gives WINE_RED.
         */
        fun fromValue(value: String?): WineRobe =
            WineRobe.values().find { it.id == value } ?: WINE_UNKNOWN
    }
}
