/*
 * Holds a serializable user record whose dates stay as strings, with klock parsing them on each
 * read of the date properties.
 */
package com.dalbeto.app.common.domain.models

import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import kotlinx.serialization.Serializable

@Serializable
data class User(
	var id: String,
	var status: UserStatus,
	var email: String,
	var createdAt: String,
	var timeZone: String,
	val firstName: String,
	val lastName: String,
	var country: String,
	var language: String? = null,
	val birthDay: String? = null,
	var department: String? = null,
	val termsOfUseVersion: String? = null,
	val termsOfUseAcceptedAt: String? = null,
	val acceptCommercials: Boolean = false,
	val vivinoScan: Int = 0,
) {
	/**
	 * Parsed anew from createdAt on every access; nothing is cached.
	 */
	val creationDate: DateTimeTz
		get() = DateTime.fromString(createdAt)

	/**
	 * Null when birthDay is null, otherwise parsed like creationDate.
	 */
	val birthdayDate: DateTimeTz?
		get() = birthDay?.let { DateTime.fromString(it) }

	val fullName: String
		get() = "$firstName $lastName"

	/**
	 * True only when vivinoScan is positive, so the default 0 gives false.
	 */
	fun canScanWithVivino(): Boolean = vivinoScan > 0

	companion object {
		const val SCAN_NUMBER_ALERT_LIMIT = 20
	}
}
