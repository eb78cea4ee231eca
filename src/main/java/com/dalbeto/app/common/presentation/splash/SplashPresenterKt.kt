/*
 * Trims the string, then capitalizes the first letter of each space-separated word, leaving "of"
 * as it is.
 */
package com.dalbeto.app.common.presentation.splash

internal fun String.clean(): String {
    return trim().split(" ").joinToString(" ") { word ->
        if (word == "of") {
            word
        } else {
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
    }
}
