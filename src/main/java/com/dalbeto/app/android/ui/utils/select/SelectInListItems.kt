/*
 * Serializable wrapper so a whole list of entries can be bundled as one value.
 */
package com.dalbeto.app.android.ui.utils.select

import kotlinx.serialization.Serializable

@Serializable
class SelectInListItems(
    val items: List<SelectInListItem>
)
