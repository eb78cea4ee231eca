/*
 * Gives the auth config the service's bearerProvider function itself rather than a token string,
 * so token values come from that function.
 */
package com.dalbeto.app.common.dao.cloud.api

import com.dalbeto.app.common.dao.cloud.interceptors.DynamicBearerAuthConfig

internal class DynamicBearerConfigurer(private val service: DalbetoApiService) : (DynamicBearerAuthConfig) -> Unit {
  override fun invoke(config: DynamicBearerAuthConfig) { config.bearer = service.config.bearerProvider }
}
