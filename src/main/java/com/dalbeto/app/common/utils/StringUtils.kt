/*
 * Returns null for a null or whitespace-only string; any other string is returned as it is,
 * untrimmed.
 */
package com.dalbeto.app.common.utils

fun String?.nullIfEmpty() =
    if (this == null || this.trim().isEmpty()) {
        null
    } else {
        this
    }
