/*
 * Enumerates designation types whose serialized names equal their id strings, with UNKNOWN as the
 * fallback.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DesignationType (val id: String) {
	@SerialName("unknown")
	UNKNOWN("unknown"),
	@SerialName("AOC")
	AOC("AOC"),
	@SerialName("AOP")
	AOP("AOP"),
	@SerialName("VDP")
	VDP("VDP"),
	@SerialName("IGP")
	IGP("IGP");

	companion object {
		/**
		 * Matching is exact and case-sensitive, so null or unmatched input such as "aoc" yields
		 * UNKNOWN.
		 */
		fun fromValue(value: String?): DesignationType = entries.firstOrNull { it.id == value } ?: UNKNOWN
	}
}
