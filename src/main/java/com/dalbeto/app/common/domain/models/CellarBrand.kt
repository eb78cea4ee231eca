/*
 * Wraps a mutable brand id and derives a title-cased display string from it.
 */
package com.dalbeto.app.common.domain.models

class CellarBrand(var id: String) {
    val readableString: String
        get() {
            // For example, "wine_cellar" becomes "Wine Cellar".
            val words = id.replace("_", " ").split(" ")
            return words.joinToString(" ") { word ->
                word.replaceFirstChar { it.titlecase() }
            }.replaceFirstChar { it.titlecase() }
        }
}
