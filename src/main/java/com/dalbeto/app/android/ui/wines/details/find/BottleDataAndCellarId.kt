/*
 * Serializable pairing of a reassignable cellar id with an immutable list of bottle strings.
 */
package com.dalbeto.app.android.ui.wines.details.find

import kotlinx.serialization.Serializable

@Serializable
data class BottleDataAndCellarId (
    var cellarId: String,
    val bottles: List<String>
)
