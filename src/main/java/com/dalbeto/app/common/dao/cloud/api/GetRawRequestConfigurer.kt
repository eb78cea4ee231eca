/*
 * Hook for raw GET requests that leaves the request builder unchanged.
 */
package com.dalbeto.app.common.dao.cloud.api

import io.ktor.client.request.HttpRequestBuilder

object GetRawRequestConfigurer : (HttpRequestBuilder) -> Unit{
  override fun invoke(builder: HttpRequestBuilder) = builder.run {}
}
