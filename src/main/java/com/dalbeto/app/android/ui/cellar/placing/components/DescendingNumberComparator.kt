/*
 * Sorts numbers from largest to smallest by their Int value, so 2.7 and 2.2 compare equal.
 */
package com.dalbeto.app.android.ui.cellar.placing.components

class DescendingNumberComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as Number).toInt(), (a as Number).toInt())
    }
}
