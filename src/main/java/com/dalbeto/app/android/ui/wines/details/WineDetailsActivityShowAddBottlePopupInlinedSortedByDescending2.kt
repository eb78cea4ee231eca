/*
 * Sorts bottles by addedAt, latest first; a null bottle or date sorts after dated ones.
 */
package com.dalbeto.app.android.ui.wines.details

import com.dalbeto.app.common.domain.models.Bottle

class WineDetailsActivityShowAddBottlePopupInlinedSortedByDescending2<T> : Comparator<Bottle> {
    override fun compare(a: Bottle?, b: Bottle?): Int = compareValues(b?.addedAt, a?.addedAt)
}
