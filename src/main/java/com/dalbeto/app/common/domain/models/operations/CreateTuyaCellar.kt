/*
 * Serializable payload holding only the cellar reference ID, as a string.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class CreateTuyaCellar(val cellarReferenceId: String) {

}
