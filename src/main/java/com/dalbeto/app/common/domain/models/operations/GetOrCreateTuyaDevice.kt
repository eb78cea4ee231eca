/*
 * Serializable payload holding only a cellar ID string.
 */
package com.dalbeto.app.common.domain.models.operations

import kotlinx.serialization.Serializable

@Serializable
class GetOrCreateTuyaDevice(val cellarId: String) {
}
