/*
 * Serializable body that pairs a shelf reference id with its position.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class AddCellarShelfRequest(val shelfRefId: String, val position: Int)
