/*
 * Holds one user's serializable data for a wine, with helpers over the optional picture map.
 */
package com.dalbeto.app.common.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class UserWineInfo(
	val id: String,
	val userId: String,
	val wineId: String,
	val favorite: Boolean,
	val comment: String? = null,
	val rating: Int? = null,
	val stockAlert: Int,
	val pictures: Map<String, PictureObject>? = null,
) {
	fun hasPictures(): Boolean {
		return pictures?.isNotEmpty() == true
	}

	val defaultPicture: PictureObject? get() {
		return if (hasPictures()) {
			// Returns whichever picture the map iterates first; the hasPictures check guarantees
			// at least one entry.
			pictures?.values?.first()
		} else {
			null
		}
	}
}
