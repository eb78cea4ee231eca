/*
 * Error from the API carrying a string code, HTTP status and optional message.
 */
package com.dalbeto.app.common.dao.cloud.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorException(
    val code: String,
    val httpErrorCode: Int,
    val error: String? = null
) : RuntimeException("ApiErrorException")
