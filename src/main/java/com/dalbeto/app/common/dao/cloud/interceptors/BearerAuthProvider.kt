/*
 * Supplies an Authorization header of the form Bearer plus a token taken from a lambda, which is
 * read again on each request.
 */
package com.dalbeto.app.common.dao.cloud.interceptors

import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.auth.HttpAuthHeader

class BearerAuthProvider(
    private val bearerProvider: () -> String,
    override val sendWithoutRequest: Boolean = true
) : AuthProvider {
    override suspend fun addRequestHeaders(
        request: HttpRequestBuilder,
        authHeader: HttpAuthHeader?
    ) {
        // Setting replaces any existing Authorization value, so a provider added later overrides
        // an earlier one.
        request.headers[HttpHeaders.Authorization] = constructBearerAuthValue()
    }

    override fun isApplicable(auth: HttpAuthHeader): Boolean = true

    internal fun constructBearerAuthValue(): String = "Bearer ${bearerProvider.invoke()}"
}
