/*
 * Serializable list entry with an id, display name and mutable selection flag.
 */
package com.dalbeto.app.android.ui.utils.select

import kotlinx.serialization.Serializable

@Serializable
class SelectInListItem(
    val id: String,
    val name: String,
    var isSelected: Boolean = false
)
