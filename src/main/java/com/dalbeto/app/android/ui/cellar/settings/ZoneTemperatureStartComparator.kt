/*
 * Orders zone temperatures by ascending startPosition, for any sort or sorted collection that
 * takes a Comparator.
 */
package com.dalbeto.app.android.ui.cellar.settings

import com.dalbeto.app.common.domain.models.ZoneTemperature

import kotlin.comparisons.compareValues

class ZoneTemperatureStartComparator: Comparator<ZoneTemperature> {
    override fun compare(first: ZoneTemperature, second: ZoneTemperature): Int {
        return compareValues(first.startPosition, second.startPosition)
    }
}
