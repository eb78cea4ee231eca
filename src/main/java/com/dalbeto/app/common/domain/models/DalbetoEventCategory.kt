/*
 * Enumerates event categories, each pairing a serialized string value with a separate key.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DalbetoEventCategory(val value: String, val key: String) {
	@SerialName("unknown")
	UNKNOWN("unknown", key = "event_category_unknown"),
	@SerialName("bottle")
	BOTTLE("bottle", key = "event_category_bottle"),
	@SerialName("wine")
	WINE("wine", key = "event_category_wine"),
	@SerialName("cellar")
	CELLAR("cellar", key = "event_category_cellar");

	companion object {
		/**
		 * Matching is exact and case-sensitive, so "Wine" or any unlisted string returns UNKNOWN
		 * instead of throwing.
		 */
		fun fromValue(v: String) = entries.find { it.value == v } ?: UNKNOWN
	}
}
