/*
 * Serializable request body carrying the list of event ids to read.
 */
package com.dalbeto.app.common.dao.cloud.models.request

import kotlinx.serialization.Serializable

@Serializable
class ReadEventsRequest (
    val eventsId: List<String>,
)
