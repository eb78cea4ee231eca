/*
 * Keeps one timestamp string per data category. Each check parses one of them, converts it to UTC
 * epoch milliseconds and reports whether it is newer than the given last-update time.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class DataCacheResult(
    val countries: String,
    val regions: String,
    val areas: String,
    val designations: String,
    val bottlesAndWines: String,
) {
    /**
     * The comparison is strict, so a timestamp equal to lastUpdate returns false; the other four
     * checks follow the same rule.
     */
    fun needsCountryUpdate(lastUpdate: Long) =
        DateTime.parse(countries).utc.unixMillisLong > lastUpdate

    fun needsRegionUpdate(lastUpdate: Long) =
        DateTime.parse(regions).utc.unixMillisLong > lastUpdate

    fun needsAreaUpdate(lastUpdate: Long) =
        DateTime.parse(areas).utc.unixMillisLong > lastUpdate

    fun needsDesignationUpdate(lastUpdate: Long) =
        DateTime.parse(designations).utc.unixMillisLong > lastUpdate

    fun needsBottleWineUpdate(lastUpdate: Long) =
        DateTime.parse(bottlesAndWines).utc.unixMillisLong > lastUpdate
}
