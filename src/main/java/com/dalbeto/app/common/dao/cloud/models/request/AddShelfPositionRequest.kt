/*
 * Serializable body that wraps the data for a new shelf position.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
data class AddShelfPositionRequest(val position: CreatePositionRequestData)
