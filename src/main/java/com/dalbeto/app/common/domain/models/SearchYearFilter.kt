/*
 * Lists year-range search filters, each with a string id that matches its serialized name and a
 * from/to pair of bounds; fromValue looks a filter up by that id.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchYearFilter(
    val id: String,
    val from: Int,
    val to: Int,
) {

    @SerialName("search_year_all_years")
    ALL(
        id = "search_year_all_years",
        from = 0,
        to = 1000,
    ),

    @SerialName("search_year_less_than_5_years_filter")
    LESS_5_YEARS(
        id = "search_year_less_than_5_years_filter",
        from = 0,
        to = 5,
    ),

    @SerialName("search_year_less_than_10_years_filter")
    LESS_10_YEARS(
        id = "search_year_less_than_10_years_filter",
        from = 0,
        to = 10,
    ),

    @SerialName("search_year_less_than_15_years_filter")
    LESS_15_YEARS(
        id = "search_year_less_than_15_years_filter",
        from = 0,
        to = 15,
    ),

    @SerialName("search_year_more_than_15_years_filter")
    MORE_15_YEARS(
        id = "search_year_more_than_15_years_filter",
        from = 15,
        to = 1000,
    );

    companion object {
        /**
         * A null or unmatched value falls back to ALL, so fromValue("x") gives the 0 to 1000
         * range.
         */
        fun fromValue(value: String?) =
            values().find { it.id == value } ?: ALL
    }

}
