/*
 * Serializable list of user bottles with their wines, built by copying the given items into
 * itself.
 */
package com.dalbeto.app.android.ui.wines.details.select

import com.dalbeto.app.common.domain.models.UserBottleAndWine
import kotlinx.serialization.Serializable

@Serializable
internal data class UserBottles(val items: List<UserBottleAndWine>): ArrayList<UserBottleAndWine>(items) {
}
