/*
 * Orders cellars by name, using the names' natural ordering through compareValues.
 */
package com.dalbeto.app.common.presentation.explore

import com.dalbeto.app.common.domain.models.Cellar

internal class CellarNameComparator: Comparator<Cellar> {
    override fun compare(a: Cellar, b: Cellar): Int = compareValues(a.name, b.name)
}
