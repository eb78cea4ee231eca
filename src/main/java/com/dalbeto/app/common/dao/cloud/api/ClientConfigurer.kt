/*
 * Sets up the HTTP client with 30-second timeouts, JSON conversion, bearer auth and a JSON Accept
 * header on every request.
 */
package com.dalbeto.app.common.dao.cloud.api

import com.dalbeto.app.common.dao.cloud.interceptors.AuthBearerFeature

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest

internal class ClientConfigurer(private val service: DalbetoApiService) : (HttpClientConfig<*>) -> Unit {
  override fun invoke(builder: HttpClientConfig<*>) {
    builder.install(HttpTimeout, HttpTimeoutConfigurer)
    builder.install(ContentNegotiation, JsonContentNegotiationConfigurer)
    // With this set, Ktor throws on any non-2xx response instead of returning it.
    builder.expectSuccess = true

    builder.install(AuthBearerFeature.Feature) { AuthBearerConfigurer(service)(this) }

    builder.defaultRequest(DefaultRequestConfigurer)
  }
}
