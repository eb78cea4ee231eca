/*
 * Installs the bearer token into the auth plugin by handing it a DynamicBearerConfigurer built
 * from the same service.
 */
package com.dalbeto.app.common.dao.cloud.api

import com.dalbeto.app.common.dao.cloud.interceptors.AuthBearerFeature
import com.dalbeto.app.common.dao.cloud.interceptors.dynamicBearer

internal class AuthBearerConfigurer(private val service: DalbetoApiService) : (AuthBearerFeature) -> Unit {
  override fun invoke(feature: AuthBearerFeature) { feature.dynamicBearer(DynamicBearerConfigurer(service)) }
}
