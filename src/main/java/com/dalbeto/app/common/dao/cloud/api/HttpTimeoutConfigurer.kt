/*
 * Sets the request timeout and socket timeout to 30000 ms, that is 30 seconds; the connect timeout
 * is not set here.
 */
package com.dalbeto.app.common.dao.cloud.api

import io.ktor.client.plugins.HttpTimeout

internal object HttpTimeoutConfigurer : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
  override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
    val timeout = 30000L
    config.requestTimeoutMillis = timeout
    config.socketTimeoutMillis = timeout
  }
}
