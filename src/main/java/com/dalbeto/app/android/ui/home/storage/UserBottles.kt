/*
 * Wraps a list of bottles in one serializable type, so it can be bundled into an intent extra.
 */
package com.dalbeto.app.android.ui.home.storage

import com.dalbeto.app.common.domain.models.UserBottleAndWine

import kotlinx.serialization.Serializable

/**
 * Serialization uses the items property, and the inherited list starts with a copy of the same
 * bottles.
 */
@Serializable
internal data class UserBottles(val items: List<UserBottleAndWine>) : ArrayList<UserBottleAndWine>(items)
