/*
 * Adds an Accept: application/json header to every request the client sends, through Ktor's
 * defaultRequest plugin.
 */
package com.dalbeto.app.common.dao.cloud.api

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.accept
import io.ktor.http.ContentType

internal object DefaultRequestConfigurer : (DefaultRequest.DefaultRequestBuilder) -> Unit {
  override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
    builder.accept(ContentType.Application.Json)
  }
}
